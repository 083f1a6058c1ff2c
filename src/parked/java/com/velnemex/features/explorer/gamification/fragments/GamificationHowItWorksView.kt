/*
 * A compound ConstraintLayout that inflates the "how it works" layout into itself, sets its own
 * size and padding, and fills three description TextViews from string resources. All of this runs
 * in init, so the view is ready right after construction. The @JvmOverloads constructors let it be
 * built from code or from XML.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R

class GamificationHowItWorksView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    init {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why the findViewById calls below find them.
        View.inflate(context, R.layout.view_gamification_how_it_works, this)
        // Full width and wrap-content height; a parent that adds the view with its own params
        // replaces these.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Small spacing on the left and right, none on top, and large spacing at the bottom.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_small),
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_small),
            resources.getDimensionPixelSize(R.dimen.spacing_large)
        )

        // The descriptions are set from code, so each TextView shows these strings whatever the
        // inflated layout holds.
        findViewById<TextView>(R.id.gamificationHowItWorksFirstDescription).text = context.getString(
            R.string.gamification_how_it_works_first_description_label
        )
        findViewById<TextView>(R.id.gamificationHowItWorksSecondDescription).text = context.getString(
            R.string.gamification_how_it_works_second_description_label
        )
        findViewById<TextView>(R.id.gamificationHowItWorksThirdDescription).text = context.getString(
            R.string.gamification_how_it_works_third_description_label
        )
    }
}
