/*
 * Names the three results an alert pop-up can end with: QUIT, YES and NO.
 */
package com.velnemex.nisxp.alert.utils

enum class AlertPopUpResult {
    QUIT,
    YES,
    NO
}
