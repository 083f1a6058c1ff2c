/*
 * Card-styled search field that shows a clear button only while its inner text field holds text.
 * The constructor styles the card, hides the clear button, then adds a text watcher that switches
 * the button on each edit and a click handler that empties the field; that emptying passes back
 * through the watcher, which hides the button again. The public methods read or set the text,
 * focus, hint and editor-action listener of that same inner field.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.SparrowSearchBarBinding

class SparrowSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views are already children of this card
     * when init runs.
     */
    private val binding = SparrowSearchBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        radius = context.resources.getDimension(R.dimen.radius_md)
        setCardBackgroundColor(context.getColor(R.color.bgPrimary))
        cardElevation = resources.getDimension(R.dimen.elevation_12)
        // Ambient and spot shadow colors can only be set from API 28 (P); older versions keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = resources.getColor(R.color.tmpShadow, null)
            outlineSpotShadowColor = resources.getColor(R.color.tmpShadow, null)
        }
        preventCornerOverlap = false

        // Starts hidden because the field starts empty; after this the watcher decides.
        setButtonClearVisibility(false)
        binding
            .sparrowSearchBarEditText
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Runs for every edit, including setText and the clear button, so "a" shows
                    // the button and "" hides it.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setButtonClearVisibility(!s.isNullOrEmpty())
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
            )

        binding.sparrowSearchBarClearImageView.setOnClickListener {
            binding.sparrowSearchBarEditText.text.clear()
        }
    }

    /**
     * Focus is dropped first; the watcher still runs, so a non-empty value shows the clear button.
     */
    fun setText(text: String) {
        binding.sparrowSearchBarEditText.clearFocus()
        binding.sparrowSearchBarEditText.setText(text)
    }

    val hasFocus: Boolean
        get() = binding.sparrowSearchBarEditText.hasFocus()

    fun getSearchText() = binding.sparrowSearchBarEditText.text.toString()

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.sparrowSearchBarEditText.setOnEditorActionListener(listener)
    }

    fun setLabelHint(labelHint: String) {
        binding.sparrowSearchBarEditText.hint = labelHint
    }

    private fun setButtonClearVisibility(visibility: Boolean) {
        binding.sparrowSearchBarClearImageView.apply {
            this.visibility = if (visibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
