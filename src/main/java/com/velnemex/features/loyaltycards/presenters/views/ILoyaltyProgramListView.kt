/*
 * Contract for the loyalty program picker: it lists all programs or search results, and its
 * dialogs return Maybe so the presenter can chain their input into goToCheckScreen.
 */
package com.velnemex.features.loyaltycards.presenters.views

import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.features.commons.adapters.LoyaltyProgramData
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.loyaltycards.AddMode
import io.reactivex.Maybe

interface ILoyaltyProgramListView : IView {

    data class Data(
        val listSection: List<LoyaltyProgramData>
    )

    fun clearSearchFocus()
    fun showSearchResults(dataList: List<LoyaltyProgramData>)
    fun hideSearchResults()
    fun showAllPrograms(dataList: List<LoyaltyProgramData>)
    fun showRetry(throwable: Throwable)
    fun showTranslucentOverlay(visible: Boolean)
    /**
     * Shows the barcode with the program name for confirmation within the given length bounds; the
     * Maybe carries the confirmed code.
     */
    fun showBarcodeConfirmation(
        barcode: String,
        minLength: Int,
        maxLength: Int,
        programName: String
    ): Maybe<String>

    fun showCustomProgramInput(): Maybe<String>
    fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode)
}
