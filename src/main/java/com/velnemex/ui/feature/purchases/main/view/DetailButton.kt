/*
 * Vertical block with an optional description above a button, filled by bind from a
 * DetailButtonModel. bind hides the description when it is null or empty. It always sets the
 * button's icon, primary text color, label and click listener, so each call replaces what the
 * previous model put there.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.databinding.DetailButtonViewBinding

class DetailButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DetailButtonViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getColor(R.color.base_200))
    }

    fun bind(detailButtonModel: DetailButtonModel) {
        with(binding) {
            if (detailButtonModel.description.isNullOrEmpty()) {
                detailButtonDescriptionTextView.isGone = true
            } else {
                detailButtonDescriptionTextView.isVisible = true
                detailButtonDescriptionTextView.text = detailButtonModel.description
            }

            // A model built without an icon holds -1, so coerceAtLeast turns it into 0 before
            // setIcon; a real resource id passes through unchanged.
            val iconResourceId = detailButtonModel.getIconResourceId().coerceAtLeast(0)
            detailButtonButton.apply {
                setIcon(iconResourceId)
                setTextColor(context.getColor(R.color.primaryColor))
                setText(detailButtonModel.textButton)
                setOnClickListener(detailButtonModel.onClickListener)
            }
        }
    }
}
