/*
 * Text view that shows a whole string with one substring in a different colour; configure builds a
 * spannable through setSpanForString and replaces the text with it.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.setSpanForString

class PartiallyColoredTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun configure(
        fullString: String,
        subString: String,
        @ColorRes colorRes: Int = R.color.accent
    ) {
        val builder = SpannableStringBuilder()
        // The colour resource is resolved with no theme and defaults to the accent colour; the
        // span's exclusive flags keep it from spreading to text inserted at its edges.
        builder.setSpanForString(
            fullString,
            subString,
            ForegroundColorSpan(ResourcesCompat.getColor(resources, colorRes, null)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = builder
    }
}
