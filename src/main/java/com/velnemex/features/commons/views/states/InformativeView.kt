/*
 * Shows a message with an optional headline, image and footer. Each constructor inflates
 * view_informative into this FrameLayout and makes the footer italic. configure then fills the
 * texts from string resource ids. It hides, with GONE, each optional part whose id in Data is
 * null, and it sets the visibility of all three optional parts on every call, so content left from
 * an earlier call does not show.
 */
package com.velnemex.features.commons.views.states

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.velnemex.R
import com.velnemex.features.commons.views.VelnemexTextView

class InformativeView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    /**
     * All three constructors call this, so the child views exist before configure looks them up.
     */
    private fun init() {
        inflate(context, R.layout.view_informative, this)
        // Passing the footer's current typeface back with ITALIC keeps the font family from the
        // layout and only adds the italic style.
        findViewById<VelnemexTextView>(R.id.informativeViewFooterTextView).setTypeface(findViewById<VelnemexTextView>(R.id.informativeViewFooterTextView).typeface, Typeface.ITALIC)
    }

    /**
     * The message is set on every call, while the headline, image and footer each follow their own
     * null check.
     */
    fun configure(data: Data) {
        findViewById<VelnemexTextView>(R.id.informativeViewMessageTextView).setText(data.message)
        if (data.headline != null) {
            findViewById<TextView>(R.id.informativeViewHeadlineTextView).setText(data.headline)
            findViewById<View>(R.id.informativeViewHeadlineTextView).visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a missing headline takes no space in the layout.
            findViewById<View>(R.id.informativeViewHeadlineTextView).visibility = View.GONE
        }
        if (data.image != null) {
            findViewById<ImageView>(R.id.informativeViewImageView).setImageResource(data.image)
            findViewById<ImageView>(R.id.informativeViewImageView).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.informativeViewImageView).visibility = View.GONE
        }
        if (data.footer != null) {
            findViewById<VelnemexTextView>(R.id.informativeViewFooterTextView).setText(data.footer)
            findViewById<VelnemexTextView>(R.id.informativeViewFooterTextView).visibility = View.VISIBLE
        } else {
            findViewById<VelnemexTextView>(R.id.informativeViewFooterTextView).visibility = View.GONE
        }
    }

    /**
     * Every field is a resource id, not text or a bitmap, and a null optional id means that part
     * is hidden.
     */
    data class Data(
            val headline: Int? = null,
            @StringRes val message: Int,
            @DrawableRes val image: Int? = null,
            @StringRes val footer: Int? = null
    )
}
