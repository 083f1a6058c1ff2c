/*
 * Contract for the full-screen loyalty card screen: the presenter packs the card code and header
 * colours into one Data value for showContent, and reports removal through onCardDeleted.
 */
package com.velnemex.features.loyaltycards.presenters.views

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView

interface ILoyaltyCardFullScreenView : IView, IErrorView {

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
     * The header is fed by either a logo URL or a program name, one of the two.
     */
    sealed class ProgramData {
        data class Logo(val url: String) : ProgramData()
        data class Name(val name: String) : ProgramData()
    }

    fun showContent(data: Data)
    fun onCardDeleted()
}
