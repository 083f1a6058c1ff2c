/*
 * Renders a horizontal row of clipped offers under a section header, and fades in a message when
 * exactly one offer is clipped. The view starts with a FavoritesAdapter. configureAdapter must
 * install a ClippedAdapter before configure is called, because configureList only updates the list
 * when the current adapter is a ClippedAdapter. configure sets up the header and message first,
 * then pushes the offers to that adapter.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.databinding.ViewFavoritesBinding
import com.velnemex.sparrow.atoms.HorizontalSpaceItemDecoration
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.datasource.FavoritesAdapter
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.ClippedAdapter
import com.velnemex.sdk.R as sdkR

@Deprecated("Remove after offersList v2")
class ClippedRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFavoritesBinding

    init {
        // Inflating with attach set to true makes the layout's views direct children of this
        // ConstraintLayout.
        binding = ViewFavoritesBinding.inflate(LayoutInflater.from(context), this, true)
        binding.favoriteList.apply {
            adapter = FavoritesAdapter()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The five spacing values are read once at construction, as pixel offsets from the SDK
            // dimension resources.
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    context.resources.getDimensionPixelOffset(sdkR.dimen.spacing_md),
                    context.resources.getDimensionPixelOffset(sdkR.dimen.spacing_sm),
                    context.resources.getDimensionPixelOffset(sdkR.dimen.spacing_md),
                    context.resources.getDimensionPixelOffset(sdkR.dimen.spacing_sm),
                    context.resources.getDimensionPixelOffset(sdkR.dimen.spacing_xs)
                )
            )
        }
    }

    fun configureAdapter(selectionAdapter: ClippedAdapter) {
        binding.favoriteList.adapter = selectionAdapter
    }

    fun configure(item: ClippedRowData) {
        configureHeader(item)
        configureList(item)
    }

    private fun configureHeader(item: ClippedRowData) {
        // An empty offer list hides the header, though the header is still configured with the
        // title and count.
        binding.header.visibility = if (item.clippedOffers.isNotEmpty()) VISIBLE else GONE
        binding.header.configure(
            SectionTitleHeaderUIItem(
                item.title,
                item.offerCount
            )
        )

        // A single clipped offer shows a random incentive message
        if (item.clippedOffers.size == 1) {
            // random() picks one of the six strings on each configure call, so binding the same
            // single item again can change the message.
            binding.infoText.text =
                binding.infoText.context.resources.getString(SELECTION_INCENTIVE_LIST.random())
            infoTextAnimation()
        } else {
            // Alpha 0 makes the message invisible, but it still takes up its space in the layout.
            binding.infoText.alpha = 0f
        }
    }

    /**
     * Fades the message from its current alpha to fully opaque over 600 ms, easing in and out.
     */
    private fun infoTextAnimation() {
        binding.infoText.animate()
            .setDuration(INFO_TEXT_ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .alpha(1f)
            .start()
    }

    /**
     * The as? cast gives null for any other adapter, such as the initial FavoritesAdapter, and the
     * update is then silently skipped.
     */
    private fun configureList(item: ClippedRowData) {
        (binding.favoriteList.adapter as? ClippedAdapter)?.update(item.clippedOffers)
    }

    companion object {
        private const val INFO_TEXT_ANIMATION_DURATION = 600L
        private val SELECTION_INCENTIVE_LIST = listOf(
            R.string.selection_one_item_joke_label_1,
            R.string.selection_one_item_joke_label_2,
            R.string.selection_one_item_joke_label_3,
            R.string.selection_one_item_joke_label_4,
            R.string.selection_one_item_joke_label_5,
            R.string.selection_one_item_joke_label_6
        )
    }
}
