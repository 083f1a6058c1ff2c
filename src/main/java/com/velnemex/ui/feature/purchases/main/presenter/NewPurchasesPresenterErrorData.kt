/*
 * Network and general failures the new purchases presenter reports, each wrapping its throwable.
 */
package com.velnemex.ui.feature.purchases.main.presenter

sealed class NewPurchasesPresenterErrorData {
    data class NetworkError(val throwable: Throwable) : NewPurchasesPresenterErrorData()
    data class GeneralError(val throwable: Throwable) : NewPurchasesPresenterErrorData()
}
