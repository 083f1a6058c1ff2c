/*
 * Box showing a single line of text inflated from its binding. The text comes from the
 * android:text attribute at construction, or from the text property later.
 */
package com.velnemex.sdk.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sdk.R
import com.velnemex.sdk.databinding.ShmViewInfoBoxBinding

class InfoBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the text setter called from initAttributes finds the binding
     * already inflated and attached.
     */
    val binding = ShmViewInfoBoxBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String? = null
        set(value) {
            field = value
            binding.infoBoxText.text = value
        }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.InfoBoxView, 0, 0)
        try {
            // A missing attribute yields null, which clears the text view.
            text = typedArray.getString(R.styleable.InfoBoxView_android_text)
        } finally {
            typedArray.recycle()
        }
    }
}
