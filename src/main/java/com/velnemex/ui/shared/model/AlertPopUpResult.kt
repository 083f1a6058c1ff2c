/*
 * Names three results for an alert pop-up: quit, yes and no.
 */
package com.velnemex.ui.shared.model

enum class AlertPopUpResult {
    QUIT, YES, NO
}
