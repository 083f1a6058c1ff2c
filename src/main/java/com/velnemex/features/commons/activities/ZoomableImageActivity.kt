/*
 * Shows a full-screen, swipeable pager of images from a URL list, starting at a given index. When
 * it closes, it returns the index the user was viewing to the caller under RESULT_POSITION.
 * newIntent packs the list and the start index into extras, and lazy properties read them back.
 * onCreate sets up fade transitions and one close listener, shared by the pages and the close
 * button. Tapping a page, the close button and the home item all finish through
 * supportFinishAfterTransition, which sets the result first.
 */
package com.velnemex.features.commons.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.MenuItem
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.features.commons.adapters.ZoomableImageAdapter
import android.widget.ImageView
import com.velnemex.features.commons.views.PhotoViewViewPager
import com.velnemex.sparrow.atoms.CirclePageIndicator

class ZoomableImageActivity : BaseActivity() {
    /**
     * Each access calls findViewById again, so these views resolve only after setContentView has
     * run in onCreate.
     */
    private val zoomableImageViewPager: PhotoViewViewPager get() = findViewById(R.id.zoomableImageViewPager)
    private val zoomableImageCloseImageView: ImageView get() = findViewById(R.id.zoomableImageCloseImageView)
    private val zoomableImageCirclePageIndicator: CirclePageIndicator get() = findViewById(R.id.zoomableImageCirclePageIndicator)

    override fun getTrackingScreenViewEvent() = TrackingEventType.Screen.OfferInStore.ProductSlideshow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoomable_image)

        // The same Fade serves as both enter and exit transition; excluding the status and
        // navigation bar backgrounds stops them from fading with the content.
        with(Fade()) {
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
            window.enterTransition = this
            window.exitTransition = this
        }
        window.sharedElementEnterTransition.duration = 200

        val listener = View.OnClickListener { supportFinishAfterTransition() }

        // This is the first read of urlList, so a missing or wrongly typed extra makes onCreate
        // throw here.
        zoomableImageViewPager.adapter = ZoomableImageAdapter(urlList, listener)
        zoomableImageViewPager.offscreenPageLimit = 0
        // false jumps straight to the start page without a scroll animation; position falls back
        // to 0 when the extra is absent.
        zoomableImageViewPager.setCurrentItem(position, false)

        zoomableImageCloseImageView.setOnClickListener(listener)
        // The close button animates its alpha to 1 only after a 500 ms delay.
        zoomableImageCloseImageView.animate().setStartDelay(500).alpha(1f)

        // With a single URL the indicator is hidden instead of showing one dot.
        if (urlList.size > 1) {
            zoomableImageCirclePageIndicator.visibility = View.VISIBLE
            zoomableImageCirclePageIndicator.setViewPager(zoomableImageViewPager)
        } else {
            zoomableImageCirclePageIndicator.visibility = View.GONE
        }
    }

    override fun supportFinishAfterTransition() {
        val data = Intent()
        // The current page is read before finishing, so the caller gets the last image viewed, not
        // the one it opened with.
        data.putExtra(RESULT_POSITION, zoomableImageViewPager.currentItem)
        setResult(Activity.RESULT_OK, data)
        super.supportFinishAfterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private val urlList: ArrayList<String> by lazy {
        // A missing extra or a value that is not an ArrayList throws IllegalArgumentException,
        // with the extra key as its message.
        intent?.extras?.get(EXTRA_IMAGE_URL) as? ArrayList<String> ?: throw IllegalArgumentException(EXTRA_IMAGE_URL)
    }

    private val position: Int by lazy { intent?.extras?.get(EXTRA_POSITION) as? Int ?: 0 }

    companion object {
        const val RESULT_POSITION = "result_position"
        private const val EXTRA_IMAGE_URL = "extra_image_URL"
        private const val EXTRA_POSITION = "extra_position"
        fun newIntent(activity: Activity, urlList: List<String>, position: Int): Intent {
            return Intent(activity, ZoomableImageActivity::class.java).apply {
                // The list is copied into an ArrayList so it can go through the Serializable
                // putExtra overload, which urlList reads back by cast.
                putExtra(EXTRA_IMAGE_URL, ArrayList<String>(urlList))
                putExtra(EXTRA_POSITION, position)
            }
        }
    }
}
