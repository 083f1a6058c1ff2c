/*
 * Two outcomes after an error popup: close the screen or stay.
 */
package com.velnemex.ui.feature.purchases.main.presenter

enum class ErrorPopupBehavior {
    CLOSE_SCREEN,
    STAY_ON_SCREEN
}
