/*
 * Builds a UserReviewView with a name, a rating, a timestamp, a long verbatim and a photo URL,
 * capped at two lines, and makes it clickable.
 */
package com.velnemex.sparrow.showcase.views

import android.util.TypedValue
import android.view.View
import com.velnemex.sparrow.molecules.UserReviewView

class UserReviewItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = UserReviewView(context)
        view.setUsername("Jean Paul Pasdechance")
        view.setRating(3)
        view.setTimestamp("il y 3 mois")
        view.setVerbatim("On ne peut pas dire que c'est du grand produit de qualité, mais bon ça se mange avec du nutella donc ça me va aaaaaaaaa")
        view.setUserPhoto("https://upload.wikimedia.org/wikipedia/commons/d/d9/Max_Raldin_Profile_Picture.png")
        view.setMaxLines(maxLines = 2)
        // Use the theme's selectable item background as click feedback
        val value = TypedValue()
        // With resolveRefs set to true, value.resourceId receives the drawable the theme's
        // selectableItemBackground points to, and setBackgroundResource applies it; isClickable
        // lets that background show pressed states.
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.setBackgroundResource(value.resourceId)
        view.isClickable = true

        return view
    }
}
