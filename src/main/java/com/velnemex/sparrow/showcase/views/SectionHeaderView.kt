/*
 * Inflates a section header layout into this ConstraintLayout, gives it fixed padding and
 * full-width layout params, and copies primary and secondary text from XML attributes into the
 * child TextViews. After construction, the text properties push new values into those TextViews.
 * The description property also shows or hides its view. setAnimatedBackground reveals a
 * background ImageView and returns the header so calls can be chained.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R

class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var primaryText: String = ""
        set(value) {
            // The backing field is compared, not the TextView, so text applied from XML attributes
            // in init is not seen here, and assigning the default value is skipped.
            if (field == value) return

            field = value
            findViewById<TextView>(R.id.sectionHeaderPrimaryTextView).text = value
        }
    var secondaryText: String = ""
        set(value) {
            if (field == value) return

            field = value
            findViewById<TextView>(R.id.sectionHeaderSecondaryTextView).text = value
        }

    /**
     * Null hides the view with GONE so it takes no space; any non-null string, even an empty one,
     * makes it visible.
     */
    var description : String? = null
        set(value) {
            field = value
            if (value != null) {
                findViewById<TextView>(R.id.sectionHeaderDescription).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sectionHeaderDescription).text = value
            } else {
                findViewById<TextView>(R.id.sectionHeaderDescription).visibility = View.GONE
            }
        }

    init {

        // Passing this as root attaches the inflated children directly to the header, which is
        // what lets every findViewById call in this class locate them.
        inflate(context, R.layout.view_section_header, this)
        val params =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

        setPadding(
            resources.getDimensionPixelSize(R.dimen.sparrow_spacing_l),
            resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xxl_3),
            resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xxl),
            resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xs)
        )

        setLayoutParams(params)

        // Missing attributes return null from getString and leave the layout's own text in place;
        // recycle must come after the last read.
        context.obtainStyledAttributes(
            attrs, R.styleable.SectionHeaderView).apply {

            getString(R.styleable.SectionHeaderView_primaryText)?.let {
                findViewById<TextView>(R.id.sectionHeaderPrimaryTextView).text = it
            }
            getString(R.styleable.SectionHeaderView_secondaryText)?.let {
                findViewById<TextView>(R.id.sectionHeaderSecondaryTextView).text = it
            }
            recycle()
        }
    }

    /**
     * Sets the drawable on the customBackground view and makes that view visible, then returns
     * this header for chaining.
     */
    fun setAnimatedBackground(drawableRes: Int): SectionHeaderView {
        return this.apply {
            findViewById<ImageView>(R.id.customBackground).also {
                it.setBackgroundResource(drawableRes)
                it.visibility = View.VISIBLE

            }
        }
    }
}
