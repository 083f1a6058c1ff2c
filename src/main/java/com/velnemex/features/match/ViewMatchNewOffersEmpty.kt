/*
 * Inflates a fixed layout into itself on a white background color and exposes to callers only the
 * click of that layout's button.
 */
package com.velnemex.features.match

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.sparrow.atoms.SparrowButton

class ViewMatchNewOffersEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this view as root attaches the layout's children directly, so the button
     * lookup below can find them.
     */
    init {
        View.inflate(context, R.layout.view_match_new_offers_empty, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_white_binary))
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) {
        findViewById<SparrowButton>(R.id.matchNewOffersEmptyButton).setOnClickListener(listener)
    }

}
