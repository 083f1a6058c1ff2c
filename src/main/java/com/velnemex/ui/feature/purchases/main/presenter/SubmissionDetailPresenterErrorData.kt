/*
 * Pairs a caught error with the popup behavior used to show it.
 */
package com.velnemex.ui.feature.purchases.main.presenter

data class SubmissionDetailPresenterErrorData(val throwable: Throwable, val behavior: ErrorPopupBehavior)
