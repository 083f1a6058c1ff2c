/*
 * Shows an empty-state screen: the binding inflates and attaches the layout once at construction,
 * then configure fills the image, title, description and button from an EmptyStateUIItem and hides
 * each one whose value is null.
 */
package com.velnemex.sparrow.views.emptyStateView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.foundation.ui.utils.loadFromImageProvider
import com.velnemex.sparrow.databinding.ViewEmptyStateBinding
import com.velnemex.sparrow.utils.toString

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this
     * ConstraintLayout, so no separate addView call is needed.
     */
    private val binding = ViewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each of the four parts is handled on its own: a null field sets that view to GONE, so it
     * takes up no space in the layout.
     */
    fun configure(uiItem: EmptyStateUIItem) {
        with(binding) {

            if (uiItem.image != null) {
                imageView.loadFromImageProvider(uiItem.image)
            } else {
                imageView.visibility = View.GONE
            }

            if (uiItem.title != null) {
                titleTextView.text = uiItem.title.toString(context)
            } else {
                titleTextView.visibility = View.GONE
            }

            if (uiItem.description != null) {
                descriptionTextView.text = uiItem.description.toString(context)
            } else {
                descriptionTextView.visibility = View.GONE
            }

            if (uiItem.buttonUIItem != null) {
                primaryButton.configure(uiItem.buttonUIItem)
            } else {
                primaryButton.visibility = View.GONE
            }
        }
    }
}
