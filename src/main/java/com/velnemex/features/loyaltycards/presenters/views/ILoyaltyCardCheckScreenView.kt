/*
 * Defines what a loyalty card check screen must support: it shows the shop name, code image and
 * header colors, and can navigate to a program list or confirmation.
 */
package com.velnemex.features.loyaltycards.presenters.views

import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.loyaltycards.AddMode

interface ILoyaltyCardCheckScreenView: IView, IErrorView, ILoadableView {
    fun showContent(data: Data)
    fun goToProgramList(
        barcode: String,
        barcodeType: BarcodeType,
        addMode: AddMode
    )
    fun goToConfirmation()

    data class Data(val shopName: String, val code: CodeData, val headerData: HeaderData)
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
        data class Logo(val url: String): ProgramData()
        data class Name(val name: String): ProgramData()
    }
}
