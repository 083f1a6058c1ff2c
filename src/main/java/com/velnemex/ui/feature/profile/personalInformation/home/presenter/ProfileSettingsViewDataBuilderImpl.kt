/*
 * Formats the stored user's profile for display by reading the current user from the user store,
 * localized text from the string provider and the market locale from the user repository. Most
 * builders pass values through or look up strings. The image and disclaimer builders combine
 * several sources, and the birth-date error builder maps each validation outcome to a message
 * resource or to nothing.
 */
package com.velnemex.ui.feature.profile.personalInformation.home.presenter

import android.text.SpannableStringBuilder
import com.velnemex.R
import com.velnemex.appConfig.Constants
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.DateValidation
import com.velnemex.extension.formattedInUtc
import com.velnemex.extension.setClickableSpan
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.home.model.ImageContent
import com.velnemex.ui.feature.profile.home.model.LocalProfilePicture
import java.util.Date

class ProfileSettingsViewDataBuilderImpl(
		private val stringProvider: StringProviderContract,
		private val userStore: UserStoreContract,
		private val userRepository: UserRepositoryContract
) : ProfileSettingsViewDataBuilder {

	override fun buildProfileImageContent(): ImageContent {
		val user: ProfileAPI = userStore.user
		// A non-null Facebook photo is used as a remote URL image.
		return user.facebookInfo?.photo?.let { profilePicture ->
			ImageContent.Url(profilePicture)
		} ?: run {
			// No Facebook photo: fall back to a local picture picked from gender and user id
			ImageContent.Identifier(LocalProfilePicture.fromUserId(user.gender, userStore.user.id).pictureRes)
		}
	}

	override fun buildAccountCreationMessage(): String {
		return stringProvider.getString(R.string.profile_member_since_label, userStore.user.registeredAtFormatted.orEmpty())
	}

	override fun buildGenderString(gender: GenderType): String {
		// A display-name resource id of zero or less is treated as having no label, so the example
		// gender text is shown instead.
		return if (gender.getDisplayNameRes() > 0) stringProvider.getString(gender.getDisplayNameRes())
		else stringProvider.getString(R.string.profile_gender_example)
	}

	override fun buildBirthDateString(birthDate: Date?): String {
		// The date is formatted in UTC with the market's locale. A null date shows the example
		// placeholder text instead.
		return birthDate?.formattedInUtc(stringProvider.getString(R.string.common_date_format), userRepository.getMarket().locale)
				?: stringProvider.getString(R.string.profile_date_of_birth_example)
	}

	/**
	 * A fixed mask is shown regardless of the real password, which this class never reads.
	 */
	override fun buildPasswordString(): String = PASSWORD_PLACEHOLDER

	override fun buildFirstNameString(firstName: String) = firstName

	override fun buildLastNameString(lastName: String) = lastName

	override fun buildPostalCodeString(postalCode: String) = postalCode

	override fun buildEmailString(email: String) = email

	override fun buildDisclaimerSpannableStringBuilder(cguAction: () -> Unit, privacyAction: () -> Unit): SpannableStringBuilder {
		return SpannableStringBuilder().apply {
			append(stringProvider.getString(R.string.profile_footer_disclaimer_1_label))
			// Each start index is captured before appending, so the span covers exactly the
			// appended uppercased text. For example, a 20-character first part and a 5-character
			// link give a span from 20 to 25.
			val cguStartIndex = this.length
			append(stringProvider.getString(R.string.profile_footer_disclaimer_2_label).uppercase())
			setClickableSpan(cguStartIndex, this.length, cguAction)
			append(stringProvider.getString(R.string.profile_footer_disclaimer_3_label))
			val privacyStartIndex = this.length
			append(stringProvider.getString(R.string.profile_footer_disclaimer_4_label).uppercase())
			setClickableSpan(privacyStartIndex, this.length, privacyAction)
		}
	}

	override fun buildBirthDateErrorMessage(dateValidation: DateValidation): StringSource? {
		return when (dateValidation) {
			DateValidation.EMPTY -> StringSource.Res(R.string.profile_error_birth_date_empty_label)
			DateValidation.TOO_YOUNG -> StringSource.Res(R.string.profile_error_birth_date_age_min_label, listOf(Constants.AGE_MIN))
			DateValidation.TOO_OLD -> StringSource.Res(R.string.profile_error_birth_date_age_max_label, listOf(Constants.AGE_MAX))
			// VALID yields null so callers show no error.
			DateValidation.VALID -> null
		}
	}

	companion object {
		private const val PASSWORD_PLACEHOLDER = "******"
	}
}
