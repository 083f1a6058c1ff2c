/*
 * One horizontal rule row: text that takes the spare width, followed by a status icon.
 * `setProgressImage` chooses among a cross, a check or a progress ring from a progress and maximum
 * count. The row adds its own bottom margin.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velnemex.databinding.ViewVelnemexClubRuleBinding
import com.velnemex.sdk.R

class VelnemexClubRuleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewVelnemexClubRuleBinding.inflate(LayoutInflater.from(context), this)

    init {
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ).apply { setMargins(leftMargin,
                topMargin,
                rightMargin,
                resources.getDimensionPixelSize(R.dimen.spacing_md)) }
        this.layoutParams = layoutParams
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Weight 1 hands the text all leftover horizontal space, pushing the icon to the row's
        // end.
        binding.velnemexClubRuleText.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                1f
        )
    }

    fun setText(text: String) {
        binding.velnemexClubRuleText.text = text
    }

    fun setProgressImage(max: Int, progress: Int) {
        // A max of 0 or 1 is a single yes/no rule: progress 0 shows a red cross, and any other
        // value shows a check, including negatives.
        if (max <= 1) {
            if (progress == 0) {
                binding.velnemexClubRuleIcon.setCrossIcon(R.color.error_red)
            } else {
                binding.velnemexClubRuleIcon.setCheckIcon(R.color.success)
            }
        } else {
            // Multi-step rules: max 5 with progress 3 shows a 3/5 ring, while progress 5 or more
            // shows a check.
            if (progress < max) {
                binding.velnemexClubRuleIcon.setCircularProgressBar(max.toFloat(), progress.toFloat())
            } else {
                binding.velnemexClubRuleIcon.setCheckIcon(R.color.success)
            }
        }
    }
}
