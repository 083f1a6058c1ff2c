/*
 * Builds editable profile form state from a UserInfo, wrapping each field in an InputModel; the
 * password holds a fixed masked string, and submit starts disabled.
 */
package com.velnemex.core.models.inputs.preferences

import android.text.SpannableStringBuilder
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.core.models.entities.user.UserInfo
import com.velnemex.core.models.inputs.InputModel
import org.joda.time.LocalDate

class ProfileSettingsData(
	userInfo: UserInfo,
	var disclaimer: SpannableStringBuilder?
) {
	val email: InputModel<String> = InputModel(userInfo.email)
	val password: InputModel<String> = InputModel("******")
	val registeredAt: String = userInfo.registeredAtFormatted
	val firstName: InputModel<String>
	val lastName: InputModel<String>
	val gender: InputModel<GenderType> = InputModel(userInfo.gender)
	val birthDate: InputModel<LocalDate?>
	var isSubmitEnabled = false

	init {
		firstName = InputModel(userInfo.firstName)
		lastName = InputModel(userInfo.lastName)

		// When bornOn is missing, the result is an InputModel holding null, and the cast sets its
		// type argument to LocalDate?.
		birthDate = if (userInfo.bornOn != null) {
			InputModel(LocalDate.fromDateFields(userInfo.bornOn))
		} else {
			InputModel(null as LocalDate?)
		}
	}
}
