/*
 * Produces profile screen strings and the avatar from string resources, stored user info and the
 * market locale. The methods are independent and keep no state of their own. The avatar and
 * member-since text read userStore at each call, so they reflect the info it holds at that moment.
 * Optional inputs fall back to example strings, and the disclaimer is assembled piece by piece
 * with two clickable ranges.
 */
package com.velnemex.features.preferences.builders

import android.text.SpannableStringBuilder
import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.extension.DateValidation
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.extensions.setClickableSpan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileSettingsViewDataBuilderImpl(
    private val stringProvider: IStringProvider,
    private val userStore: IUserStore,
    private val userRepository: IUserRepository,
) : ProfileSettingsViewDataBuilder {

    override fun buildProfileImageContent(): ImageContent {
        val userInfo = userStore.getUserInfo()

        // A Facebook photo URL wins when present; otherwise gender picks a default drawable, with
        // null or any other value getting the neutral one. For example, no photo and FEMALE gives
        // the woman avatar.
        return (userInfo.facebookInfo?.photo?.let { ImageContent.Url(it) } ?: run {
            val imageRes = when (userInfo.gender) {
                GenderType.MALE -> R.drawable.img_default_avatar_man
                GenderType.FEMALE -> R.drawable.img_default_avatar_woman
                else -> R.drawable.img_default_avatar_neutral
            }
            ImageContent.Identifier(imageRes)
        })
    }

    override fun buildAccountCreationMessage(): String {
        val userRegisteredAtStr = userStore.getUserInfo().registeredAtFormatted
        return stringProvider.getString(R.string.profile_member_since_label, userRegisteredAtStr)
    }

    override fun buildGenderString(gender: GenderType?): String {
        // A null gender shows the example placeholder instead of a value.
        return gender?.let {
            stringProvider.getString(it.getDisplayNameRes())
        } ?: stringProvider.getString(R.string.profile_gender_example)
    }

    override fun buildBirthDateString(birthDate: Date?): String {
        return birthDate?.let {
            val formatter = stringProvider.getString(R.string.common_date_format)
            // The pattern comes from resources but the locale comes from the user's market, so
            // month names follow the market rather than the device; a new formatter is built on
            // each call.
            val sdf = SimpleDateFormat(formatter, userRepository.getMarket().locale)
            sdf.format(it)
        } ?: stringProvider.getString(R.string.profile_date_of_birth_example)
    }

    override fun buildDisclaimerSpannableStringBuilder(
        cguAction: () -> Unit,
        privacyAction: () -> Unit
    ): SpannableStringBuilder {
        val profileDisclaimerString = SpannableStringBuilder()
        profileDisclaimerString.append(stringProvider.getString(R.string.profile_footer_disclaimer_1_label))

        // Each start offset is read before appending, so its span covers only the new uppercased
        // segment; e.g. if part 1 is 20 characters and part 2 is 10, the span runs from 20 to 30.
        val cguMessageStart = profileDisclaimerString.length
        // Uppercasing uses the device default locale, unlike the birth date, which uses the market
        // locale.
        profileDisclaimerString.append(
            stringProvider.getString(R.string.profile_footer_disclaimer_2_label).uppercase(Locale.getDefault())
        )
        profileDisclaimerString.setClickableSpan(
            start = cguMessageStart,
            end = profileDisclaimerString.length,
            clickableAction = cguAction
        )

        profileDisclaimerString.append(stringProvider.getString(R.string.profile_footer_disclaimer_3_label))

        val privacyMessageStart = profileDisclaimerString.length
        profileDisclaimerString.append(
            stringProvider.getString(R.string.profile_footer_disclaimer_4_label).uppercase(Locale.getDefault())
        )
        profileDisclaimerString.setClickableSpan(
            start = privacyMessageStart,
            end = profileDisclaimerString.length,
            clickableAction = privacyAction
        )

        return profileDisclaimerString
    }

    override fun buildBirthDateErrorMessage(dateValidation: DateValidation): String? {
        return when (dateValidation) {
            DateValidation.EMPTY -> stringProvider.getString(R.string.profile_error_birth_date_empty_label)
            // The age limits are literals passed only into the message text; they are not taken
            // from the validation result.
            DateValidation.TOO_YOUNG -> stringProvider.getString(
                R.string.profile_error_birth_date_age_min_label,
                16
            )
            DateValidation.TOO_OLD -> stringProvider.getString(
                R.string.profile_error_birth_date_age_max_label,
                150
            )
            // Null tells the caller there is no error to display.
            DateValidation.VALID -> null
        }
    }

    /**
     * Email and names pass through unchanged.
     */
    override fun buildEmailString(email: String): String {
        return email
    }

    override fun buildFirstNameString(firstName: String): String {
        return firstName
    }

    override fun buildLastNameString(lastName: String): String {
        return lastName
    }

    override fun buildPasswordString(): String {
        // The real password is never read; a fixed mask is shown instead.
        return PASSWORD_PLACEHOLDER
    }

    companion object {
        private const val PASSWORD_PLACEHOLDER = "******"
    }
}
