/*
 * Supplies the pages of a tutorial ViewPager, one TutorialSlideView per entry in the tutorial
 * type's step list. Each page view is also the key object ViewPager tracks, which is why
 * isViewFromObject compares by equality and destroyItem removes the object itself.
 */
package com.velnemex.features.commons.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.core.models.entities.ui.TutorialType
import com.velnemex.features.commons.views.TutorialSlideView

class TutorialPagerAdapter(private val context: Context, private val tutorialType: TutorialType) : PagerAdapter() {

    override fun getCount(): Int {
        return tutorialType.stepList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = TutorialSlideView(context)
        // The slide's numbering and text sizes depend on the tutorial subtype.
        when (tutorialType) {
            is TutorialType.OfferTutorial -> {
                view.setTextSize(11f, 10f)
                // Offer tutorials number every slide from 1, so position 0 shows step 1 and
                // position 2 shows step 3.
                view.setTutorialStep(position + 1, tutorialType.stepList[position] as TutorialStep)
            }

            is TutorialType.HowToTutorial -> {
                // How-to slides pass larger sizes than offer slides; from position 1 the number
                // equals the position, so position 2 shows 2.
                view.setTextSize(13f, 12f)
                // The first slide is shown without a step number
                view.setTutorialStep(if (position > 0) position else null,
                        tutorialType.stepList[position] as TutorialStep)
            }
        }
        // The returned view must be the same object added here so ViewPager can match and later
        // remove it.
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
