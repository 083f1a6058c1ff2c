/*
 * Shows tutorial steps in a pager with left and right arrows. Each constructor inflates the same
 * layout and sets horizontal padding; setTutorialStepList then installs the adapter, hides both
 * arrows for at most one step, and otherwise fades them through a page scroll callback. Arrow taps
 * move one page unless that arrow is fully transparent.
 */
package com.velnemex.features.node.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.velnemex.R
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.features.commons.adapters.OfferTutorialPagerAdapter

class OfferTutorialView : ConstraintLayout {

	constructor(context: Context) : super(context) {
		View.inflate(context, R.layout.view_offer_tutorial, this)
		val padding = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
		// Only left and right padding change; the current top and bottom values are kept.
		setPadding(padding, paddingTop, padding, paddingBottom)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		View.inflate(context, R.layout.view_offer_tutorial, this)
		val padding = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
		setPadding(padding, paddingTop, padding, paddingBottom)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		View.inflate(context, R.layout.view_offer_tutorial, this)
		val padding = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
		setPadding(padding, paddingTop, padding, paddingBottom)
	}

	fun setTutorialStepList(tutorialStepList: List<TutorialStep>) {
		val tutorialAdapter = OfferTutorialPagerAdapter(tutorialStepList)
		val pager = findViewById<ViewPager2>(R.id.offerTutorialViewPager)
		pager.adapter = tutorialAdapter
		// The limit is the page count (at least one), so every page stays attached.
		pager.offscreenPageLimit = tutorialAdapter.itemCount.coerceAtLeast(1)
		// With zero or one step there is nowhere to navigate, so neither arrow is shown.
		if (tutorialAdapter.itemCount <= 1) {
			findViewById<FrameLayout>(R.id.offerTutorialLeftArrowLinearLayout).visibility =
					GONE
			findViewById<FrameLayout>(R.id.offerTutorialRightArrowLinearLayout).visibility =
					GONE
		}
		else {
			pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageScrolled(
					position: Int,
					positionOffset: Float,
					positionOffsetPixels: Int
				) {
					// Leaving page 0 raises the left arrow's alpha with the offset, so halfway to
					// page 1 it is 0.5. With three pages, scrolling from position 1 lowers the
					// right arrow to 1 minus the offset, reaching 0 on the last page.
					if (position == 0) findViewById<FrameLayout>(R.id.offerTutorialLeftArrowLinearLayout)
							.alpha = positionOffset
					if (position == tutorialAdapter.itemCount - 2) findViewById<FrameLayout>(R.id.offerTutorialRightArrowLinearLayout)
							.alpha = 1 - positionOffset
				}
			})
		}

		//Tutorial left arrow on click listener
		findViewById<FrameLayout>(R.id.offerTutorialLeftArrowLinearLayout).setOnClickListener {
			// Alpha 0 marks the arrow as hidden at that end, so a tap there cannot move before the
			// first page.
			if (findViewById<FrameLayout>(
					R.id.offerTutorialLeftArrowLinearLayout
				).alpha != 0f) {
				pager.currentItem = pager.currentItem - 1
			}
		}

		//Tutorial right arrow on click listener
		findViewById<FrameLayout>(R.id.offerTutorialRightArrowLinearLayout).setOnClickListener {
			// Same check on the right arrow, which keeps a tap from moving past the last page.
			if (findViewById<FrameLayout>(
					R.id.offerTutorialRightArrowLinearLayout
				).alpha != 0f) {
				pager.currentItem = pager.currentItem + 1
			}
		}
	}
}
