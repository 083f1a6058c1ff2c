/*
 * Declares what a full-screen loyalty card screen must support: showing a card code with a colored
 * header, reacting to the card's deletion, and the error handling it inherits from
 * ErrorViewContract.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import com.velnemex.ui.feature.loyaltyCard.model.CodeData
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface LoyaltyCardFullScreenViewContract : ViewContract, ErrorViewContract {

    fun showContent(data: Data)
    fun onCardDeleted()

    data class Data(
            val code: CodeData,
            val headerData: HeaderData
    )

    data class HeaderData(
            val mainColor: Int,
            val secondaryColor: Int,
            val statusBarColor: Int,
            val statusBarLightTheme: Boolean,
            val programData: ProgramData
    )

    /**
     * The header shows either a logo loaded from a URL or a plain program name, never both.
     */
    sealed class ProgramData {
        data class Logo(val url: String) : ProgramData()
        data class Name(val name: String) : ProgramData()
    }

}
