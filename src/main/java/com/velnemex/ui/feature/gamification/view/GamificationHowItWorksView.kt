/*
 * Inflates a layout with three descriptions into this ConstraintLayout and fills their texts in
 * init, so callers need no further setup. It sets full width with wrapped height, small side
 * padding and large bottom padding. Dimensions come from the sparrow resources and strings from
 * the app's own resources.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.ViewGamificationHowItWorksBinding
import com.velnemex.sparrow.R

class GamificationHowItWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding: ViewGamificationHowItWorksBinding =
        ViewGamificationHowItWorksBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Runs after the superclass constructor, so it replaces any padding given through XML
        // attributes.
        this.setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_small),
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_small),
            resources.getDimensionPixelSize(R.dimen.spacing_large)
        )

        binding.gamificationHowItWorksFirstDescription.text = context.getString(com.velnemex.R.string.gamification_how_it_works_first_description_label)
        binding.gamificationHowItWorksSecondDescription.text = context.getString(com.velnemex.R.string.gamification_how_it_works_second_description_label)
        binding.gamificationHowItWorksThirdDescription.text = context.getString(com.velnemex.R.string.gamification_how_it_works_third_description_label)
    }
}
