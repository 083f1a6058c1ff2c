/*
 * Declares what the loyalty-program list screen must do: show all programs or search results,
 * control search focus and an overlay, ask the user to confirm a barcode or name a custom program,
 * and go to the check screen.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.model.LoyaltyProgramData
import com.velnemex.ui.shared.contract.ViewContract

import io.reactivex.Maybe

interface LoyaltyProgramListViewContract : ViewContract {
	data class Data(val listSection: List<LoyaltyProgramData>)

	fun showAllPrograms(dataList: List<LoyaltyProgramData>)
	fun showSearchResults(dataList: List<LoyaltyProgramData>)
	fun hideSearchResults()
	fun showTranslucentOverlay(visible: Boolean)
	fun clearSearchFocus()
	fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode)
	/**
	 * The Maybe may complete with no string, so callers must handle that case.
	 */
	fun showBarcodeConfirmation(barcode: String, minLength: Int, maxLength: Int, programName: String): Maybe<String>
	fun showCustomProgramInput(): Maybe<String>
	fun showRetry(throwable: Throwable)
}
