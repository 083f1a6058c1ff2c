/*
 * Builds a rounded, raised card that shows an offer's name, image and tags, and lets the user
 * reveal a delete control. configure binds a TinyOfferCardUIItem and wires the tap, long-press and
 * delete listeners, each using the position passed in. A long press, or a true
 * shouldShowDeleteViewOnStart, opens the delete state, and tapping the grey overlay closes it.
 * refreshDeleteState runs two animations with the same duration: the overlay fades while the
 * delete view slides. The delete container is hidden only after the overlay fade ends, and the
 * accessibility text joins the offer name with its first tag's label.
 */
package com.velnemex.sparrow.actions.tile.tinyOffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.card.MaterialCardView
import com.velnemex.foundation.ui.utils.loadFromImageProvider
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewTinyOfferCardBinding
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString

class TinyOfferCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Inflating with attach set to true makes the layout's views children of this card, so the
     * binding's views live inside it.
     */
    private val binding: ViewTinyOfferCardBinding =
        ViewTinyOfferCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Wrap-content size, corner radius and elevation come from dimension resources and are set
     * once for each instance.
     */
    init {
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        radius = resources.getDimension(R.dimen.radius_lg)
        cardElevation = resources.getDimension(R.dimen.elevation_4)
    }

    /**
     * The click lambdas capture position when this runs, so onTap and onDelete receive a new
     * position only after configure is called again with it.
     */
    fun configure(
        uiItem: TinyOfferCardUIItem,
        position: Int,
    ) = with(binding) {
        offerNameTextView.applyStringSource(uiItem.name)
        offerImageView.loadFromImageProvider(uiItem.imageProvider)
        tagsContainer.addTags(uiItem.tags)
        setOnClickListener { uiItem.onTap(position) }
        deleteViewLayout.setOnClickListener { uiItem.onDelete(position) }
        // Tapping the overlay closes the delete state with the default 300 ms animation.
        greyOverlay.setOnClickListener { refreshDeleteState(false) }

        // Cards that start open also show the ended label, and a duration of 0 jumps straight to
        // the open state with no visible animation.
        if (uiItem.shouldShowDeleteViewOnStart) {
            endedTextView.applyStringSource(uiItem.endedLabel)
            endedTextView.visibility = VISIBLE
            refreshDeleteState(true, 0L)
        } else {
            // Closed cards hide the ended label and the delete container at once, with no
            // animation.
            endedTextView.visibility = GONE
            deleteContainer.visibility = GONE
        }

        // Returning true consumes the long press, so the card's tap listener does not also fire.
        setOnLongClickListener {
            refreshDeleteState(true)
            true
        }

        configureAccessibilityForUIItem(uiItem)
        deleteViewLayoutContentDescription()
    }

    /**
     * The delegate sets the node text as name, comma, label. For example, name "Pizza" with a
     * first tag labelled "New" gives "Pizza, New". With no tags, or a tag without a label, nothing
     * follows the comma. It also gives the click action the selection string as its spoken label.
     */
    private fun configureAccessibilityForUIItem(uiItem: TinyOfferCardUIItem) =
        accessibilityCompat { _, info ->
            val tag = uiItem.tags.tagsList.firstOrNull()
            val accessibilityLabel =
                tag?.run { accessibilityLabel?.let { it.toString(context) } } ?: ""

            info.contentDescription = "${uiItem.name.toString(context)}, $accessibilityLabel"

            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    resources.getString(R.string.selection_access_offer_accessibility),
                ),
            )
        }

    private fun deleteViewLayoutContentDescription() {
        binding.deleteViewLayout.setContentDescription(
            ContentDescription(
                Label.Text(StringSource.Res(R.string.offer_remove_from_selection_accessibility)),
                Role.Button,
            ),
        )
    }

    /**
     * Opening makes the container visible before animating, so the fade and slide can be seen,
     * while closing leaves it visible until the overlay fade finishes.
     */
    private fun refreshDeleteState(
        showDeleteContainer: Boolean,
        duration: Long = DELETE_ANIMATION_DURATION,
    ) {
        binding.apply {
            val overlayAlpha: Float
            val deleteViewTranslationY: Float

            if (showDeleteContainer) {
                deleteContainer.visibility = VISIBLE
                overlayAlpha = 1f
                deleteViewTranslationY = 0f
            } else {
                overlayAlpha = 0f
                // Closing moves the delete view 245 pixels below its laid-out position, since
                // translationY is measured in pixels.
                deleteViewTranslationY = DEFAULT_DELETE_CONTAINER_TRANSLATION_Y
            }
            overlayAnimation(showDeleteContainer, overlayAlpha, duration)
            deleteViewAnimation(deleteViewTranslationY, duration)
        }
    }

    private fun deleteViewAnimation(
        yPosition: Float,
        duration: Long,
    ) {
        binding.deleteViewLayout
            .animate()
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(yPosition)
            .start()
    }

    private fun overlayAnimation(
        showDeleteContainer: Boolean,
        alpha: Float,
        duration: Long,
    ) {
        binding.greyOverlay
            .animate()
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .alpha(alpha)
            .withEndAction {
                // Only a closing run hides the container, after the fade ends, so the delete view
                // stays visible while it slides away.
                if (!showDeleteContainer) {
                    binding.deleteContainer.visibility = GONE
                }
            }.start()
    }

    companion object {
        /**
         * Both values are in milliseconds and apply to the overlay fade and the delete slide
         * alike.
         */
        private const val DELETE_ANIMATION_DURATION = 300L
        private const val DEFAULT_DELETE_CONTAINER_TRANSLATION_Y = 245f
    }
}
