/*
 * A text view that works as an on/off button for one survey proposition. Each click flips
 * isSelected. The selector background and text color follow that state. choiceSubject pushes the
 * new value to listeners. Because the BehaviorSubject starts at false, a new subscriber gets the
 * current choice right away.
 */
package com.velnemex.sdk.features.commons.views

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.velnemex.sdk.R
import com.velnemex.sdk.features.survey.model.SurveyData
import io.reactivex.subjects.BehaviorSubject

class ToggleButton(context: Context, proposition: SurveyData.Question.Propositions.Proposition) : AppCompatTextView(context) {

    companion object {

        private const val MAX_TEXT_SIZE = 13
        private const val MIN_TEXT_SIZE = 11
    }

    val choiceSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.shm_velnemex_button_height)
        )
        setPadding(
                context.resources.getDimensionPixelSize(R.dimen.shm_spacing_normal),
                context.resources.getDimensionPixelSize(R.dimen.shm_spacing_mini),
                context.resources.getDimensionPixelSize(R.dimen.shm_spacing_normal),
                context.resources.getDimensionPixelSize(R.dimen.shm_spacing_mini)
        )
        gravity = Gravity.CENTER
        setBackgroundResource(com.velnemex.sparrow.R.drawable.selector_toggle_button)
        setTextColor(
                context.getColorStateList(R.color.shm_toggle_button_text_color_selector)
        )
        text = proposition.text
        // Auto-size shrinks the text from 13sp down to 11sp in 1sp steps, so longer propositions
        // still fit the fixed button height.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,
                MIN_TEXT_SIZE, MAX_TEXT_SIZE,
                1, TypedValue.COMPLEX_UNIT_SP
        )

        setOnClickListener {
            // Only clicks emit: setting isSelected from other code changes the look but sends
            // nothing to choiceSubject.
            isSelected = !isSelected
            choiceSubject.onNext(isSelected)
        }
    }
}
