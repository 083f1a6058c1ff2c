/*
 * An offer card showing a name, an image, an optional ended label and an optional tag, with a
 * delete mode opened by a long press. A long press fades in an overlay and slides a delete button
 * up into place. Tapping the overlay reverses both animations, and tapping the button invokes
 * deleteListener.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.velnemex.sparrow.actions.tag.IconTint
import com.velnemex.sparrow.extensions.fromDpToPx

class SelectionItemView : CardView {

    companion object {
        /**
         * Duration in milliseconds for both the overlay fade and the button slide.
         */
        private const val DELETE_ANIMATION_DURATION = 300L
        /**
         * Distance in dp that the delete button starts pushed down, before the first long press.
         */
        private const val DEFAULT_DELETE_CONTAINER_TRANSLATION_Y = 100
    }

    /**
     * This only reports the tap on the delete button. The card stays in delete mode until the
     * overlay is tapped or resetState is called.
     */
    var deleteListener:(() -> Unit)? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, com.velnemex.sparrow.R.layout.view_selection_item, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        radius = 24.fromDpToPx().toFloat()
        cardElevation = resources.getDimension(com.velnemex.sparrow.R.dimen.elevation_25)
        setOnLongClickListener {
            setDeleteState()
            // Returning true consumes the long press, so no ordinary click follows it.
            return@setOnLongClickListener true
        }
        findViewById<View>(com.velnemex.sparrow.R.id.selectionItemDeleteOverlay).setOnClickListener {
            setNormalState()
        }
        findViewById<FrameLayout>(com.velnemex.sparrow.R.id.selectionItemDeleteContainer).setOnClickListener {
            deleteListener?.invoke()
        }
        // The 100 dp offset is converted with fromDpToPx, which keeps the button out of view until
        // setDeleteState animates it to 0.
        findViewById<FrameLayout>(com.velnemex.sparrow.R.id.selectionItemDeleteContainer).translationY =
            DEFAULT_DELETE_CONTAINER_TRANSLATION_Y.fromDpToPx().toFloat()
        // The tag icon and background are fixed here, so setTag changes only the tag's text and
        // visibility.
        findViewById<VerticalTagView>(com.velnemex.sparrow.R.id.selectionItemTagView).tagIcon = (
            com.velnemex.sparrow.R.drawable.ic_arrow_clock_bold to IconTint.ResourceTint(com.velnemex.sparrow.R.color.nisxp_white_binary)
        )
        findViewById<VerticalTagView>(com.velnemex.sparrow.R.id.selectionItemTagView).tagBackground = com.velnemex.sparrow.R.color.nisxp_red
    }

    fun setOfferName(text: String) {
        findViewById<TextView>(com.velnemex.sparrow.R.id.selectionItemOfferNameTextView).text = text
    }

    fun setOfferImage(url: String) {
        Glide.with(context)
            .load(url)
            .into(findViewById<ImageView>(com.velnemex.sparrow.R.id.selectionItemOfferImageView))
    }

    /**
     * When text is null the label is hidden with GONE; otherwise it is shown and given the text.
     */
    fun setEndedLabel(text: String?) {
        if (text == null) {
            findViewById<TextView>(com.velnemex.sparrow.R.id.selectionItemEndedTextView).visibility =
                View.GONE
        } else {
            findViewById<TextView>(com.velnemex.sparrow.R.id.selectionItemEndedTextView).visibility =
                View.VISIBLE
            findViewById<TextView>(com.velnemex.sparrow.R.id.selectionItemEndedTextView).text = text
        }
    }

    fun setTag(text: String?) {
        if (text == null) {
            findViewById<VerticalTagView>(com.velnemex.sparrow.R.id.selectionItemTagView).visibility =
                View.GONE
        } else {
            findViewById<VerticalTagView>(com.velnemex.sparrow.R.id.selectionItemTagView).visibility =
                View.VISIBLE
            findViewById<VerticalTagView>(com.velnemex.sparrow.R.id.selectionItemTagView).tagText = text
        }
    }

    fun resetState() {
        // A duration of 0 returns to the normal state with no visible animation. The overlay and
        // button are still set to GONE in the fade's end action.
        setNormalState(0)
    }

    private fun setNormalState(duration: Long = DELETE_ANIMATION_DURATION) {
        // The button slides down by half of the card's height at call time, not by the initial 100
        // dp offset.
        translateDeleteContainer(height / 2f, duration)
        // Both views are set to GONE only in the end action, so they stay visible while fading and
        // sliding out.
        animateDeleteOverlayAlpha(0f, duration) {
            findViewById<View>(com.velnemex.sparrow.R.id.selectionItemDeleteOverlay).visibility =
                View.GONE
            findViewById<FrameLayout>(com.velnemex.sparrow.R.id.selectionItemDeleteContainer).visibility =
                View.GONE
        }
    }

    private fun setDeleteState(duration: Long = DELETE_ANIMATION_DURATION) {
        // Both views are made VISIBLE before animating, because a GONE view would not show the
        // fade or the slide.
        findViewById<FrameLayout>(com.velnemex.sparrow.R.id.selectionItemDeleteContainer).visibility =
            View.VISIBLE
        findViewById<View>(com.velnemex.sparrow.R.id.selectionItemDeleteOverlay).visibility =
            View.VISIBLE
        translateDeleteContainer(0f, duration)
        animateDeleteOverlayAlpha(1f, duration)
    }

    private fun animateDeleteOverlayAlpha(
        alpha: Float,
        duration: Long,
        endAction: () -> Unit = {}
    ) {
        findViewById<View>(com.velnemex.sparrow.R.id.selectionItemDeleteOverlay).animate()
            .setDuration(duration)
            .alpha(alpha)
            .withEndAction { endAction() }
            .start()
    }

    private fun translateDeleteContainer(
        translationY: Float,
        duration: Long
    ) {
        // A new animation on the same property replaces one still running, so it starts from the
        // button's current translation.
        findViewById<FrameLayout>(com.velnemex.sparrow.R.id.selectionItemDeleteContainer)
            .animate()
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(translationY)
            .start()
    }

}
