/*
 * Builds a product carousel from a ViewPager2 of product cards, with neighbouring cards peeking at
 * the sides, and a RecyclerView strip of indicators. Setting products feeds the list to the pager
 * adapter and, mapped to indicators, to the indicator adapter. The two stay in step both ways:
 * tapping an indicator smooth-scrolls the pager, and each page selection scrolls the strip and
 * checks the matching indicator. The init order matters because the products setter casts both
 * adapters, which exist only after initViewPager and initRecyclerView have run.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.databinding.ViewOfferVariationCardBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlin.math.abs

class OfferVariationWithIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val CARD_DEFAULT_MARGIN_DP = 12
        private const val CARD_CENTER_ITEM_HORIZONTAL_MARGIN_DP = 44
        private const val NEIGHBOR_CARD_TRANSLATION_Y_DP = 40
        private const val NEIGHBOR_CARDS_SCALE_Y = 0.12f
        private const val NEIGHBOR_CARDS_VISIBILITY_DP = 26
        private const val RECYCLER_VIEW_INDICATOR_SPACING_DP = 6
    }

    data class Product(
        val productImageUrl: String,
        val productName: String,
        val productClickAction: (() -> Unit)? = null,
        val spokenFeedbackEnabled: Boolean = false,
    )

    sealed class Pictogram {
        data class Online(val resUrl: String) : Pictogram()
        data class Local(val resInt: Int) : Pictogram()
    }

    private val binding =
        ViewOfferVariationCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Forces a fixed width in dp and the parent's full height.
        layoutParams = LayoutParams(
            404.fromDpToPx(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        initViewPager()
        initRecyclerView()
        initPagerIndicator()
    }

    var products: List<Product> = listOf()
        set(value) {
            // Skips both adapters when the new list equals the current one; data-class equality
            // compares the click lambdas by reference.
            if (field == value) return
            field = value
            (binding.productViewPager.adapter as ProductViewPagerAdapter).apply {
                products = value
            }
            (binding.productPageIndicator.adapter as RecyclerViewIndicatorAdapter).apply {
                indicatorContents = value.toIndicators()
            }
        }

    private fun List<Product>.toIndicators(): List<RecyclerViewIndicatorAdapter.Indicator> {
        return map {
            RecyclerViewIndicatorAdapter.Indicator(
                imageUrl = it.productImageUrl,
                productName = it.productName,
                talkbackEnabled = it.spokenFeedbackEnabled
            )
        }
    }

    private fun initViewPager() {
        binding.productViewPager.apply {
            adapter = ProductViewPagerAdapter()
            // Keeps one page on each side laid out, so the neighbours that the transformer shifts
            // into view are actually present.
            offscreenPageLimit = 1
        }
        // 82 dp in total (12 + 26 + 44); multiplied by the position, it pulls each neighbour
        // inward so that part of it shows beside the centre card.
        val translationX = (
            CARD_DEFAULT_MARGIN_DP + NEIGHBOR_CARDS_VISIBILITY_DP + CARD_CENTER_ITEM_HORIZONTAL_MARGIN_DP
            ).fromDpToPx()
        val translationYOffset = NEIGHBOR_CARD_TRANSLATION_Y_DP.fromDpToPx()
        val neighbourCardsScaleY = 1 + NEIGHBOR_CARDS_SCALE_Y
        binding.productViewPager.setPageTransformer { page, position ->
            page.translationX = -translationX * position

            // At position 0 the card keeps its full height; at ±1 it shrinks to 0.88 and its title
            // becomes fully transparent.
            page.scaleY = 1 - (NEIGHBOR_CARDS_SCALE_Y * abs(position))

            page.findViewById<TextView>(R.id.productTitle)?.alpha =
                1 - (abs(position))

            if (position != 0f) {
                // Neighbours are pushed down by 1.12 × 40 dp × |position|, which is 44.8 dp at ±1,
                // so they sit lower than the centre card.
                page.translationY =
                    neighbourCardsScaleY * translationYOffset * abs(position)
            } else {
                page.translationY = 0f
            }
        }

        val spaceItemDecoration = SpaceItemDecoration(
            firstLeftDP = CARD_CENTER_ITEM_HORIZONTAL_MARGIN_DP,
            lastRightDP = CARD_CENTER_ITEM_HORIZONTAL_MARGIN_DP
        )
        binding.productViewPager.addItemDecoration(spaceItemDecoration)
    }

    private fun initRecyclerView() {
        binding.productPageIndicator.apply {
            setHasFixedSize(true)
            adapter = RecyclerViewIndicatorAdapter(object :
                IndicatorClickCallback {
                override fun onClick(position: Int) {
                    // Smooth scroll; the resulting onPageSelected then moves and checks the
                    // indicator, so this handler does not do that itself.
                    binding.productViewPager.setCurrentItem(position, true)
                }
            })
            val spaceItemDecoration = SpaceItemDecoration(
                RECYCLER_VIEW_INDICATOR_SPACING_DP,
                RECYCLER_VIEW_INDICATOR_SPACING_DP,
                RECYCLER_VIEW_INDICATOR_SPACING_DP,
                RECYCLER_VIEW_INDICATOR_SPACING_DP,
            )
            addItemDecoration(spaceItemDecoration)
        }
    }

    private fun initPagerIndicator() {
        binding.productViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Brings the selected indicator on screen before marking it as checked.
                binding.productPageIndicator.smoothScrollToPosition(position)
                val recyclerViewIndicatorAdapter =
                    binding.productPageIndicator.adapter as? RecyclerViewIndicatorAdapter
                recyclerViewIndicatorAdapter?.check(position)
            }
        })
    }
}
