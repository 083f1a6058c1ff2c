/*
 * Fills one full-size tutorial slide from a TutorialStep: a primary header text, a secondary
 * footer text and an image that comes from either a drawable resource or a URL. The header is
 * numbered through the tutorial_item_primary_text format string only when both an index and header
 * content exist. Otherwise the header content is passed to the textContent extension unchanged.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.extensions.textContent

class OfferTutorialSlideView : ConstraintLayout {

    /**
     * Delegates with null attrs, so both constructors share the init block. That block inflates
     * the layout and asks the parent to match the slide in both directions.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        View.inflate(context, R.layout.view_offer_tutorial_slide, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setTutorialStep(index: Int?, tutorialStep: TutorialStep) {

            if (index != null && tutorialStep.headerContent != null) {
                findViewById<TextView>(R.id.tutorialSlidePrimaryTextView).text = context.getString(
                    R.string.tutorial_item_primary_text,
                    index,
                    tutorialStep.headerContent?.asString()
                )
            } else {
                findViewById<TextView>(R.id.tutorialSlidePrimaryTextView).textContent(tutorialStep.headerContent)
            }
            // The footer always goes through textContent, whatever the index is.
            findViewById<TextView>(R.id.tutorialSlideSecondaryTextView).textContent(tutorialStep.footerContent)

        when (val image = tutorialStep.image) {
            is ImageContent.Identifier -> {
                findViewById<ImageView>(R.id.tutorialSlideImageView).setImageResource(image.imageId)
            }
            is ImageContent.Url -> {
                // A drawable identifier is set directly, while a URL is loaded asynchronously by
                // Glide using the view's context.
                Glide.with(context)
                    .load(image.imageUrl)
                    .into(findViewById<ImageView>(R.id.tutorialSlideImageView))
            }
        }
    }
}
