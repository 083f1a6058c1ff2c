/*
 * Feeds a ViewPager one full-size PhotoView per URL in urlList, in list order. Each page is
 * created when the pager asks for it, loads its image through Glide and is removed again in
 * destroyItem.
 */
package com.velnemex.features.commons.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/**
 * One zoomable photo per page, loaded from its URL. A tap on a photo calls [clickListener].
 */
class ZoomableImageAdapter(
    private val urlList: List<String>,
    private val clickListener: View.OnClickListener
) : PagerAdapter() {

    override fun getCount(): Int = urlList.size

    /**
     * instantiateItem returns the page view itself as the page key, so a page matches only when it
     * is that same view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(container.context)
        photoView.setOnClickListener(clickListener)
        // The load is started with Glide.with(container), which ties the request to that view's
        // context.
        Glide.with(container).load(urlList[position]).into(photoView)
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This cast holds because instantiateItem returned the PhotoView as the key.
        container.removeView(`object` as View)
    }
}
