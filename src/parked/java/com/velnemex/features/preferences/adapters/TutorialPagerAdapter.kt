/*
 * Turns a fixed list of slide data into ViewPager pages, building one TutorialSlideView per
 * position when the pager asks for it. Each page view is also the key returned from
 * instantiateItem. That is why isViewFromObject compares the view with the key directly, and why
 * destroyItem casts the key back to a View to detach it. The list is read only by size and index,
 * so it should not change while the pager shows it.
 */
package com.velnemex.features.preferences.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.features.preferences.data.TutorialSlideData
import com.velnemex.sparrow.views.TutorialSlideView

class TutorialPagerAdapter(private val tutorialSlideList: List<TutorialSlideData>) : PagerAdapter() {

    override fun getCount(): Int = tutorialSlideList.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tutorialSlideData = tutorialSlideList[position]

        return TutorialSlideView(container.context).apply {
            title = tutorialSlideData.title
            subtitle = tutorialSlideData.subtitle

            val imageContent = tutorialSlideData.imageContent
            when (imageContent) {
                is ImageContent.Identifier -> setImageRes(imageContent.imageId)
                is ImageContent.Url -> imageUrl = imageContent.imageUrl
            }
        }.apply {
            // The view must be attached here, because the pager only receives the returned key and
            // does not add it to the container.
            container.addView(this, 0)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
