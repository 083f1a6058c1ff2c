/*
 * Shows a header, a swipeable pager of review cards with a page indicator, and a button that runs
 * a caller-supplied action. Callers build a Data with its Review entries and pass it to configure.
 * configure sets the texts and button handler, then gives the reviews to a private PagerAdapter
 * that builds one UserReviewView per page. The layout is inflated into this view at construction,
 * so configure can run at any time after that.
 */
package com.velnemex.sparrow.organisms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewReviewSampleBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.molecules.UserReviewView

class OfferReviewsSampleView : ConstraintLayout {
    // region inner classes --------------------------------------------------------------------------------
     data class Data(
        val header: String,
        val reviews: List<Review>,
        val buttonDescription: String,
        val buttonAction: () -> Unit
    ) {
         data class Review(
            val userName: String,
            val rating: Int,
            val timestamp: String,
            val verbatim: String,
            val userPhoto: String?,
            val onClickListener: View.OnClickListener?
        )
    }
    /**
     * Each page's key object is the page view itself, so isViewFromObject compares by identity and
     * destroyItem removes that same view.
     */
    private inner class Adapter(val reviewUsers: List<Data.Review>) : PagerAdapter() {

        override fun getCount(): Int {
            return reviewUsers.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Builds one compact card per position, with 8 dp stars and verbatim text cut to two
         * lines. The card is added to the container before it is returned as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val reviewView = UserReviewView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            reviewView.apply {
                val review = reviewUsers[position]
                setUsername(review.userName)
                setRating(review.rating)
                setStarSize(8.fromDpToPx())
                setTimestamp(review.timestamp)
                setVerbatim(review.verbatim)
                setVerbatimTextSize(resources.getDimension(R.dimen.font_specific))
                setMaxLines(2)
                setUserPhoto(review.userPhoto)
                setOnClickListener(review.onClickListener)
            }

            container.addView(reviewView)
            return reviewView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * The default values let this view be created from code with only a context.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    // region members ---------------------------------------------------------------------------------------------
    private var binding: ViewReviewSampleBinding = ViewReviewSampleBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.color.bgPrimary)
    }

    fun configure(data: Data) {
        binding.reviewSampleHeaderTextView.setText(data.header)
        binding.reviewSampleAllReviewsButton.setText(data.buttonDescription)
        // Each call to configure replaces the listener, so only the latest action runs.
        binding.reviewSampleAllReviewsButton.setOnClickListener { data.buttonAction.invoke() }

        // Keeps every page alive off screen. For example, 5 reviews give a limit of 5, so cards
        // are not rebuilt when swiping back.
        binding.reviewSampleViewPager.offscreenPageLimit = data.reviews.size
        binding.reviewSampleViewPager.adapter = Adapter(data.reviews)
        binding.reviewSamplePageIndicator.setViewPager(binding.reviewSampleViewPager)
    }
}
