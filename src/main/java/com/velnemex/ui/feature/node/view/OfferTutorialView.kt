/*
 * Shows a list of tutorial steps as swipeable slides in a ViewPager2, with left and right arrow
 * controls laid over them. setTutorialStepList builds the adapter and wires everything. With zero
 * or one step, both arrows are hidden. Otherwise a page-change callback fades the arrows at the
 * two edges and, when spoken feedback is on, moves accessibility focus to the slide just reached.
 * Arrow taps move the pager by one page, but only while that arrow's alpha is not zero.
 */
package com.velnemex.ui.feature.node.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.databinding.ViewOfferTutorialBinding
import com.velnemex.extension.isSpokenFeedbackEnabled
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.requestAccessibilityFocus
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.node.datasource.OfferTutorialPagerAdapter

class OfferTutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = ViewOfferTutorialBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only the horizontal padding is replaced; the top and bottom padding already set on the
        // view are kept.
        val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
    }

    fun setTutorialStepList(tutorialStepList: List<TutorialStep>) {
        val offerTutorialPagerAdapter = OfferTutorialPagerAdapter(tutorialStepList)
        binding.offerTutorialViewPager.apply {
            adapter = offerTutorialPagerAdapter
            // Keeping every slide attached lets findViewByPosition below find the slide to focus.
            // coerceAtLeast(1) turns an empty list's 0 into 1, because ViewPager2 rejects limits
            // below 1 other than its default constant.
            offscreenPageLimit = offerTutorialPagerAdapter.itemCount.coerceAtLeast(1)
        }
        if (offerTutorialPagerAdapter.itemCount <= 1) {
            binding.offerTutorialLeftArrowLinearLayout.visibility = View.GONE
            binding.offerTutorialRightArrowLinearLayout.visibility = View.GONE
        } else {
            // Captured by the callback so that focus is requested once per page change, not on
            // every scroll frame.
            var currentSlidePosition = 0
            binding.offerTutorialViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        // onPageScrolled fires many times during a swipe; position is the index of
                        // the page at the left edge of the viewport.
                        if (currentSlidePosition != position) {
                            if (isSpokenFeedbackEnabled()) {
                                with(binding.offerTutorialViewPager) {
                                    // The pager's first child is its internal RecyclerView
                                    (get(0) as RecyclerView).layoutManager?.findViewByPosition(
                                        position,
                                    )?.let { view ->
                                        if (view is OfferTutorialSlideView) {
                                            // Posting defers the focus request until the pending
                                            // layout pass has run.
                                            view.post { view.requestAccessibilityFocus() }
                                        }
                                    }
                                }
                            }
                            currentSlidePosition = position
                        }

                        // Fade the arrows in and out at the first and last slides
                        if (position == 0) {
                            // On the first slide the offset grows from 0 to 1 while swiping toward
                            // slide 1, so the left arrow fades from invisible to fully shown.
                            binding.offerTutorialLeftArrowLinearLayout.alpha = positionOffset
                        }

                        // With 4 slides this matches position 2: offset 0 gives alpha 1, and an
                        // offset near 1 (reaching the last slide) gives alpha near 0.
                        if (position == offerTutorialPagerAdapter.itemCount - 2) {
                            binding.offerTutorialRightArrowLinearLayout.alpha = 1 - positionOffset
                        }
                    }
                },
            )
        }

        binding.offerTutorialLeftArrowLinearLayout.setOnClickListener {
            // Alpha 0 marks the arrow as faded out at an edge, so taps on it are ignored.
            if (binding.offerTutorialLeftArrowLinearLayout.alpha != 0f) {
                binding.offerTutorialViewPager.currentItem -= 1
            }
        }
        // Announces the arrow to screen readers as a back button.
        binding.offerTutorialLeftArrowLinearLayout.setContentDescription(
            ContentDescription(
                Label.Text(StringSource.Res(R.string.common_back_button_accessibility)),
                Role.Button,
            ),
        )
        binding.offerTutorialRightArrowLinearLayout.setOnClickListener {
            if (binding.offerTutorialRightArrowLinearLayout.alpha != 0f) {
                binding.offerTutorialViewPager.currentItem += 1
            }
        }
        // Announces the arrow to screen readers as a next button.
        binding.offerTutorialRightArrowLinearLayout.setContentDescription(
            ContentDescription(
                Label.Text(StringSource.Res(R.string.common_next_button_accessibility)),
                Role.Button,
            ),
        )
    }
}
