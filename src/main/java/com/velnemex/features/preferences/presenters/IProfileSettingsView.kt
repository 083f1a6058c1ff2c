/*
 * Declares what a profile settings screen offers to the code that drives it. It fills the whole
 * screen from one Data snapshot, marks or clears the first name, last name and birth date fields,
 * and toggles submit. It writes a chosen gender or birth date back as text and opens pickers
 * seeded with the current choice.
 */
package com.velnemex.features.preferences.presenters

import android.text.SpannableStringBuilder
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView
import java.util.Date

interface IProfileSettingsView : IView, ILoadableView, IErrorView {

    fun showContent(data: Data)
    fun showErrorMessage(message: String)

    fun highlightFirstName()
    fun highlightLastName()
    fun highlightBirthDate()
    fun unhighlightFirstName()
    fun unhighlightLastName()
    fun unhighlightBirthDate()

    //region Setters
    fun setSubmitEnabled(enabled: Boolean)
    fun setBirthDate(birthDate: String)
    fun setGender(gender: String)
    //endregion

    //region Selections
    fun showGenderSelection(
            selectedGender: GenderType
    )

    /**
     * The pickers take typed values (GenderType, Date), but setGender and setBirthDate take
     * strings, so the caller turns a selection into display text before writing it back.
     */
    fun showBirthDateSelection(
            selectedDate: Date
    )
    //endregion

    data class Data(
            val profileImageContent: ImageContent,
            val accountCreationMessage: String,
            val firstName: String,
            val lastName: String,
            val genderName: String,
            val birthDateName: String,
            val email: String,
            val password: String,
            val disclaimerMessage: SpannableStringBuilder
    )

}
