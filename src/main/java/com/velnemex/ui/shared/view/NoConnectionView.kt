/*
 * A panel with a title, a description and a button for the no-connection state, set up through
 * chainable setters. The String setters return this through apply. Each Res variant resolves its
 * ID through resources and hands off to the matching String setter. setButtonOnClickListener
 * returns Unit, so it must come last in a chain.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ViewNoConnectionBinding
import com.velnemex.sparrow.utils.StringSource

class NoConnectionView
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    // The two-argument inflate attaches the layout's children straight to this view.
    private val binding = ViewNoConnectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.common_text_on_primary)
    }

    // The button takes a StringSource, so plain text is wrapped in StringSource.String.
    fun setButtonText(text: String) = apply {
        binding.noConnectionViewButton.setButtonText(StringSource.String(text))
    }

    // The explicit return type keeps the chain typed as NoConnectionView.
    fun setButtonTextRes(@StringRes textResId: Int): NoConnectionView {
        return setButtonText(resources.getString(textResId))
    }

    fun setTitleText(text: String) = apply {
        binding.noConnectionViewTitle.text = text
    }

    fun setTitleTextRes(@StringRes textResId: Int): NoConnectionView {
        return setTitleText(resources.getString(textResId))
    }

    fun setDescriptionText(text: String) = apply {
        binding.noConnectionViewDescription.text = text
    }

    fun setDescriptionTextRes(@StringRes textResId: Int): NoConnectionView {
        return setDescriptionText(resources.getString(textResId))
    }

    fun setButtonOnClickListener(listener: View.OnClickListener) {
        binding.noConnectionViewButton.setOnClickListener(listener)
    }
}
