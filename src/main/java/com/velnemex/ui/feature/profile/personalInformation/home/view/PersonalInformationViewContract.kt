/*
 * Defines what the personal-information screen must support: rendering a full Data snapshot,
 * toggling per-field error highlights, enabling submit, showing pickers and errors, and navigating
 * to related settings, legal pages and account deletion. Loading and error behaviour are inherited
 * from shared contracts.
 */
package com.velnemex.ui.feature.profile.personalInformation.home.view

import android.text.SpannableStringBuilder
import com.velnemex.data.model.api.GenderType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.home.model.ImageContent
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract
import java.util.Date

interface PersonalInformationViewContract : ViewContract,
		LoadableViewContract, ErrorViewContract {

	fun showContent(data: Data)

	fun highlightFirstName()
	fun unhighlightFirstName()

	fun highlightLastName()
	fun unhighlightLastName()

	fun highlightPostalCode()
	fun unhighlightPostalCode()

	fun highlightBirthDate()
	fun unhighlightBirthDate()

	fun setSubmitEnabled(enabled: Boolean)

	fun showErrorMessage(message: StringSource)

	fun goToBack()

	fun showBirthDateSelection(selectedDate: Date?)
	fun showGenderSelection(selectedGender: GenderType)
	/**
	 * Takes already formatted text, unlike the pickers above, which take raw values.
	 */
	fun setBirthDate(birthDate: String)
	fun setGender(gender: String)

	fun goToEmailSettings()
	fun goToPasswordSettings()
	fun goToPaymentSettings()

	fun goToCGU()
	fun goToPrivacy()

	fun goToDeleteAccount(userId: Long, isOneTrustEnabled: Boolean)
	fun goToStartHome()
	fun showAccountDeactivationFailToast()

	/**
	 * A ready-to-display snapshot whose text fields match the outputs of
	 * ProfileSettingsViewDataBuilder. The disclaimerMessage carries clickable spans wired to
	 * callbacks.
	 */
	data class Data(
			val profileImageContent: ImageContent,
			val accountCreationMessage: String,
			val firstName: String,
			val lastName: String,
			val genderName: String,
			val birthDateName: String,
			val email: String,
			val password: String,
			val isMandatoryPostalCodeEnabled: Boolean,
			val postalCode: String,
			val disclaimerMessage: SpannableStringBuilder
	)
}
