/*
 * A horizontal row inflated from the progress layout. The only part it exposes is the loading
 * label, set from a StringSource.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velnemex.databinding.ProgressLayoutBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.applyStringSource

class ProgressLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after the LinearLayout constructor has read the XML attributes, so any orientation
        // set in XML is replaced with HORIZONTAL.
        orientation = HORIZONTAL
    }

    // applyStringSource resolves the StringSource onto the label.
    fun setLoadingText(@StringSourceData text: StringSource) {
        binding.loadingText.applyStringSource(text)
    }
}
