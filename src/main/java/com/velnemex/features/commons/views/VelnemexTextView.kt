/*
 * Gives every instance the bundled velnemex_roboto_regular font. The init block runs after the
 * AppCompatTextView constructor, so it replaces any typeface that XML attributes or styles set.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.velnemex.R

open class VelnemexTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = ResourcesCompat.getFont(context, R.font.velnemex_roboto_regular)
    }
}
