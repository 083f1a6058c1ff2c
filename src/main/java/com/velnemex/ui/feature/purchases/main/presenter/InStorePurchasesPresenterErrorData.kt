/*
 * Error kinds the in-store presenter reports, split into network and general failures, each
 * wrapping its throwable.
 */
package com.velnemex.ui.feature.purchases.main.presenter

@Deprecated(message = "To remove after wallet 2.0")
sealed class InStorePurchasesPresenterErrorData {
    data class NetworkError(val throwable: Throwable) : InStorePurchasesPresenterErrorData()
    data class GeneralError(val throwable: Throwable) : InStorePurchasesPresenterErrorData()
}
