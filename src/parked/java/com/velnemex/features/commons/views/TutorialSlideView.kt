/*
 * Shows one tutorial step as a title, a subtitle and an image, inflated from view_tutorial_slide.
 * setTutorialStep fills all three parts. The title is numbered through a format string when an
 * index is given. The image comes either from a drawable id or from a URL loaded by Glide.
 * setTextSize adjusts both text sizes in sp.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.extensions.textContent

class TutorialSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating in init means the children exist before setTextSize or setTutorialStep looks them
     * up.
     */
    init {
        inflate(context, R.layout.view_tutorial_slide, this)
    }

    /**
     * Sizes are in sp, so 18f gives 18sp, which is then scaled by the user's font size setting.
     */
    fun setTextSize(titleTextSize: Float, subtitleTextSize: Float) {
        findViewById<TextView>(R.id.tutorialSlidePrimaryTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
        findViewById<TextView>(R.id.tutorialSlideSecondaryTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize)
    }

    fun setTutorialStep(index: Int?, tutorialStep: TutorialStep) {
        // The numbered title needs both an index and header content, and any other case hands the
        // header straight to textContent.
        if (index != null && tutorialStep.headerContent != null) {
            // The index and the header string are the two format arguments of
            // tutorial_item_primary_text.
            val text = context.getString(R.string.tutorial_item_primary_text, index, tutorialStep.headerContent?.asString())
            findViewById<TextView>(R.id.tutorialSlidePrimaryTextView).text = text
        } else {
            findViewById<TextView>(R.id.tutorialSlidePrimaryTextView).textContent(tutorialStep.headerContent)
        }
        findViewById<TextView>(R.id.tutorialSlideSecondaryTextView).textContent(tutorialStep.footerContent)
        val imageContent = tutorialStep.image
        // A drawable id is set at once, while a URL image is fetched by Glide and put into the
        // image view when loading finishes.
        when (imageContent) {
            is ImageContent.Identifier -> findViewById<ImageView>(R.id.tutorialSlideImageView).setImageResource(imageContent.imageId)
            is ImageContent.Url -> Glide.with(context).load(imageContent.imageUrl).into(findViewById<ImageView>(R.id.tutorialSlideImageView))
        }
    }
}
