/*
 * Builds a card that shows an offer's name, image and tags, sends taps to the item's onTap, and
 * can reveal a delete panel over a grey overlay. configure binds one item and wires every
 * listener. refreshDeleteState then drives two view-property animations: it fades greyOverlay's
 * alpha and slides deleteViewLayout along translationY. deleteContainer is made visible before a
 * show, and it is hidden only in the overlay's end action after a hide. The state set at bind time
 * uses zero duration, while long press and overlay taps animate over 300 ms.
 */
package com.velnemex.sparrow.actions.tile.tinyOffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewTinyOfferTileBinding
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.toString

class TinyOfferTileView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {
    // Inflated with attachToRoot true, so the tile's child views become children of this card at
    // construction.
    private val binding =
        ViewTinyOfferTileBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        // Translation in pixels that pushes deleteViewLayout down to its hidden position; 0 is the
        // shown position.
        private const val DEFAULT_DELETE_CONTAINER_TRANSLATION_Y = 245f
        // Milliseconds for interactive show and hide; configure passes 0 instead, so the bound
        // state appears without visible motion.
        private const val DELETE_ANIMATION_DURATION = 300L
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        radius = resources.getDimension(R.dimen.sparrow_alert_radius)
        cardElevation = resources.getDimension(R.dimen.elevation_4)
    }

    // May run again on the same view. The click, long-click and overlay listeners are replaced on
    // each call, and the long-click listener is cleared when the item does not allow it, so a
    // reused tile keeps no handler from an earlier item.
    fun configure(uiItem: TinyOfferTileUIItem) {
        binding.offerNameTextView.applyStringSource(uiItem.name)
        binding.offerImageView.apply(uiItem.image)
        binding.tagsContainer.addTags(uiItem.tags)

        setOnClickListener {
            uiItem.onTap()
        }

        binding.deleteViewLayout.setOnClickListener {
            uiItem.onDelete()
        }
        // Tapping the grey overlay animates the panel back out using the default duration.
        binding.greyOverlay.setOnClickListener {
            refreshDeleteState(false)
        }

        // An item that starts deleted shows its ended label and the panel at once. Otherwise the
        // label is hidden and the panel is reset to hidden, both with zero duration.
        if (uiItem.shouldShowDeleteViewOnStart) {
            binding.endedTextView.apply {
                applyStringSource(uiItem.endedLabel)
                isVisible = true
            }

            refreshDeleteState(true, 0)
        } else {
            binding.endedTextView.isVisible = false
            refreshDeleteState(false, 0)
        }

        if (uiItem.shouldShowDeleteViewOnLongPress) {
            setOnLongClickListener {
                refreshDeleteState(true)

                // Returning true consumes the long press, so releasing the finger does not also
                // fire the click listener and call onTap.
                true
            }
        } else {
            setOnLongClickListener(null)
        }

        this.configureAccessibilityForUIItem(uiItem)
        deleteViewLayoutContentDescription()
    }

    private fun configureAccessibilityForUIItem(uiItem: TinyOfferTileUIItem) {
        // The tile is read as the name followed by only the first tag's accessibility label. With
        // no tags this gives, for example, 'Summer deal, ' with a trailing comma. The click action
        // gets its own label instead of the default one.
        accessibilityCompat({ _, info ->
            val tagContentDescription =
                uiItem.tags.tagsList
                    .firstOrNull()
                    ?.accessibilityLabel
                    ?.toString(context)
                    .orEmpty()
            info.contentDescription = "${uiItem.name.toString(context)}, $tagContentDescription"
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    resources.getString(R.string.selection_access_offer_accessibility),
                ),
            )
        })
    }

    // Announces the delete layout as a button with the remove-from-selection text.
    private fun deleteViewLayoutContentDescription() {
        binding.deleteViewLayout.setContentDescription(
            ContentDescription(
                Label.Text(StringSource.Res(R.string.offer_remove_from_selection_accessibility)),
                role = Role.Button,
            ),
        )
    }

    // The flag means show the panel now. For true, alpha goes to 1 and translationY to 0, and
    // deleteContainer is made visible first so both animations can be seen. For false, alpha goes
    // to 0 and translationY to 245, and the container stays visible until the overlay's end action
    // hides it.
    private fun refreshDeleteState(
        shouldShowDeleteViewOnStart: Boolean,
        duration: Long = DELETE_ANIMATION_DURATION,
    ) {
        var overlayStartValue = 0f
        var deleteViewLayoutTranslationYValue = DEFAULT_DELETE_CONTAINER_TRANSLATION_Y
        if (shouldShowDeleteViewOnStart) {
            overlayStartValue = 1f
            deleteViewLayoutTranslationYValue = 0f
            binding.deleteContainer.isVisible = true
        }

        this.overlayAnimation(
            shouldShowDeleteViewOnStart,
            overlayStartValue,
            duration,
        )

        this.deleteViewAnimation(deleteViewLayoutTranslationYValue, duration)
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
        shouldShowDeleteViewOnStart: Boolean,
        startAlphaValue: Float,
        duration: Long,
    ) {
        // Starting a new alpha animation on greyOverlay cancels a running one, and withEndAction
        // runs only when an animation ends normally. So a hide that is cut short by a new show
        // does not hide the container.
        binding.greyOverlay
            .animate()
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .alpha(startAlphaValue)
            .withEndAction {
                // Hide the delete container only once the overlay has faded out
                if (!shouldShowDeleteViewOnStart) {
                    binding.deleteContainer.isVisible = false
                }
            }
            .start()
    }
}
