/*
 * Declares the text and image values a profile settings screen needs, each built from stored user
 * state or from the given input. Callers pass in the click actions for the two disclaimer links. A
 * null birth-date error message means there is nothing to show.
 */
package com.velnemex.features.preferences.builders

import android.text.SpannableStringBuilder
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.extension.DateValidation
import java.util.Date

interface ProfileSettingsViewDataBuilder {
    fun buildProfileImageContent(): ImageContent
    fun buildAccountCreationMessage(): String
    fun buildGenderString(gender: GenderType?): String
    fun buildBirthDateString(birthDate: Date?): String
    fun buildDisclaimerSpannableStringBuilder(cguAction: () -> Unit, privacyAction: () -> Unit): SpannableStringBuilder
    fun buildBirthDateErrorMessage(dateValidation: DateValidation): String?
    fun buildEmailString(email: String): String
    fun buildFirstNameString(firstName: String): String
    fun buildLastNameString(lastName: String): String
    fun buildPasswordString(): String
}
