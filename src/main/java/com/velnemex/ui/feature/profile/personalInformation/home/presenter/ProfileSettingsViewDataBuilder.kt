/*
 * Declares the formatting operations that turn profile data into display text, a profile image and
 * a clickable disclaimer for the personal-information screen. An implementation supplies the
 * actual strings.
 */
package com.velnemex.ui.feature.profile.personalInformation.home.presenter

import android.text.SpannableStringBuilder
import com.velnemex.data.model.api.GenderType
import com.velnemex.extension.DateValidation
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.home.model.ImageContent
import java.util.Date

interface ProfileSettingsViewDataBuilder {

	fun buildProfileImageContent(): ImageContent

	fun buildAccountCreationMessage(): String

	fun buildGenderString(gender: GenderType): String

	fun buildBirthDateString(birthDate: Date?): String

	fun buildPasswordString(): String

	fun buildDisclaimerSpannableStringBuilder(cguAction: () -> Unit, privacyAction: () -> Unit): SpannableStringBuilder

	fun buildFirstNameString(firstName: String): String

	fun buildLastNameString(lastName: String): String

	fun buildPostalCodeString(postalCode: String): String

	fun buildEmailString(email: String): String

	/**
	 * Returns null when no error should be shown, as the implementation does for a valid date.
	 */
	fun buildBirthDateErrorMessage(dateValidation: DateValidation): StringSource?
}
