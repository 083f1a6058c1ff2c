package com.velnemex.sdk.features.commons.span

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Sets the spanned text in bold.
 */
class BoldSpan : StyleSpan(Typeface.BOLD)
