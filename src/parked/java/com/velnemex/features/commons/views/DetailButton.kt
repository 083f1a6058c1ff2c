/*
 * A vertical, transparent LinearLayout that inflates a description text and a button through view
 * binding and fills them from a DetailButtonModel. bind() can be called again with a new model,
 * and each call resets the description's visibility and text, the icon, the text color, the label
 * and the click listener.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.models.entities.ui.DetailButtonModel
import com.velnemex.databinding.DetailButtonViewBinding
import com.velnemex.sparrow.atoms.VelnemexButton

class DetailButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this LinearLayout,
     * so they exist before any bind() call.
     */
    private val binding = DetailButtonViewBinding.inflate(LayoutInflater.from(context), this)

    // Set and cleared by DetailButton_ViewBinding; bind() reads the views through binding.
    @JvmField var mDescriptionTextView: TextView? = null
    @JvmField var mButton: VelnemexButton? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    fun bind(detailButtonModel: DetailButtonModel) {
        // A null or empty description uses GONE rather than INVISIBLE, so the button moves up into
        // the freed space.
        if (!detailButtonModel.description.isNullOrEmpty()) {
            binding.detailButtonDescriptionTextView.visibility = View.VISIBLE
            binding.detailButtonDescriptionTextView.text = detailButtonModel.description
        } else {
            binding.detailButtonDescriptionTextView.visibility = View.GONE
        }
        // A negative icon id is passed as 0 (for example, -1 becomes 0), so setIcon never receives
        // a negative value.
        binding.detailButtonButton.setIcon(detailButtonModel.iconResourceId.coerceAtLeast(0))
        binding.detailButtonButton.setTextColor(ContextCompat.getColor(context, R.color.nisxp_white_binary))
        binding.detailButtonButton.text = detailButtonModel.textButton
        // This replaces any listener set by an earlier bind().
        binding.detailButtonButton.setOnClickListener(detailButtonModel.onClickListener)
    }
}
