/*
 * Defines the view side of a loyalty-card check screen: it renders one Data bundle through
 * showContent, and it navigates either to a program list (passing the barcode, its type and the
 * add mode) or to confirmation.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import com.velnemex.data.model.api.BarcodeType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.model.CodeData
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface LoyaltyCardCheckScreenViewContract : ViewContract, ErrorViewContract, LoadableViewContract {
    fun showContent(data: Data)
    fun goToProgramList(barcode: String, barcodeType: BarcodeType, addMode: AddMode)
    fun goToConfirmation()

    /**
     * The header shows exactly one of these: a logo given by URL, or a plain program name.
     */
    sealed class ProgramData {
        data class Logo(val url: String) : ProgramData()
        data class Name(val name: String) : ProgramData()
    }

    /**
     * Colours are passed as plain Int values, and statusBarLightTheme flags whether the status bar
     * uses its light style.
     */
    data class HeaderData(
        val mainColor: Int,
        val secondaryColor: Int,
        val statusBarColor: Int,
        val statusBarLightTheme: Boolean,
        val programData: ProgramData
    )

    data class Data(
        val shopName: String,
        val code: CodeData,
        val headerData: HeaderData,
        val shopAccessibilityAction: StringSource
    )
}
