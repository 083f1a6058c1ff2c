/*
 * Supplies pager pages, one per advantages entry. Each page is a goal layout filled from its
 * entry: an optional Lottie icon, then optional intro text, one row per reward, and optional outro
 * and warning texts. instantiateItem creates a page and adds it to the container. destroyItem
 * removes that same view, and isViewFromObject matches pages by identity. Page titles are goal
 * names.
 */
package com.velnemex.features.gamification.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.velnemex.R
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.features.gamification.presenters.views.IVelnemexClubAdvantagesView
import com.velnemex.helpers.ImageHelper
import java.util.concurrent.TimeUnit

class AdvantagesPagerAdapter(
    private val context: Context,
    private var dataList: List<IVelnemexClubAdvantagesView.Data>
) : PagerAdapter() {

    /**
     * position must be within dataList, or the index access throws.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = dataList[position]

        val inflater = LayoutInflater.from(context)
        // The page is not attached here; it is added once to the container at the end.
        val layout =
            inflater.inflate(R.layout.item_goal_advantage, container, false)

        data.goalIconLottieJson?.let { lottieJson ->
            layout.findViewById<AppCompatLottieAnimationView>(R.id.goalIconLottieView).apply {
                setAnimationFromJson(lottieJson.json, lottieJson.cacheKey)
                progress = 1f // do not display an animation. Only keep the last frame
                visibility = View.VISIBLE
            }

            // play the animation on a double tap
            RxView.clicks(layout.findViewById<AppCompatLottieAnimationView>(R.id.goalIconLottieView))
                .buffer(500, TimeUnit.MILLISECONDS, 2)
                .filter { it.size >= 2 }
                .subscribe {
                    // buffer closes a group every 500 ms or at 2 clicks, and only groups of two
                    // pass the filter. So two taps within one window play the animation.
                    layout.findViewById<AppCompatLottieAnimationView>(R.id.goalIconLottieView).playAnimation()
                }

        } ?: kotlin.run {
            // Without Lottie JSON, the icon takes no space at all.
            layout.findViewById<AppCompatLottieAnimationView>(R.id.goalIconLottieView).visibility = View.GONE
        }

        // Inside run, this refers to the advantages, so intro, rewards, outro and warning are read
        // from it.
        data.advantages.run {
            this.intro?.let {
                // Each optional text is shown with its value when present, or removed with GONE
                // when null.
                layout.findViewById<TextView>(R.id.goalAdvantagesIntroTextView).text = it
                layout.findViewById<TextView>(R.id.goalAdvantagesIntroTextView).visibility = View.VISIBLE
            } ?: kotlin.run {
                layout.findViewById<TextView>(R.id.goalAdvantagesIntroTextView).visibility = View.GONE
            }

            // Rows are inflated with the linear layout as parent for layout params, but not
            // attached. They are then added in reward order, and each icon is decoded from a
            // base64 string.
            rewards.map { reward ->
                inflater.inflate(
                    R.layout.item_advantages_reward,
                    layout.findViewById<LinearLayout>(R.id.goalAdvantagesLinearLayout),
                    false
                ).apply {
                    this.findViewById<ImageView>(R.id.rewardIconImageView)
                        .setImageBitmap(ImageHelper.getBitmapFromBase64(reward.imageBase64))
                    this.findViewById<TextView>(R.id.rewardTextView).text = reward.text
                }
            }.forEach {
                layout.findViewById<LinearLayout>(R.id.goalAdvantagesLinearLayout).addView(it)
            }

            this.outro?.let {
                layout.findViewById<TextView>(R.id.goalAdvantagesOutroTextView).text = it
                layout.findViewById<TextView>(R.id.goalAdvantagesOutroTextView).visibility = View.VISIBLE
            } ?: kotlin.run {
                layout.findViewById<TextView>(R.id.goalAdvantagesOutroTextView).visibility = View.GONE
            }

            this.warning?.let {
                layout.findViewById<TextView>(R.id.goalAdvantagesWarningTextView).text = it
                layout.findViewById<TextView>(R.id.goalAdvantagesWarningTextView).visibility = View.VISIBLE
            } ?: kotlin.run {
                layout.findViewById<TextView>(R.id.goalAdvantagesWarningTextView).visibility = View.GONE
            }
        }

        // Adding the view here pairs with the removeView in destroyItem.
        container.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The object is the view returned by instantiateItem, so the cast holds for pages created
        // by this adapter.
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // Reads the current list size each time, so the page count follows whatever list is stored
        // in dataList.
        return dataList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataList[position].goalName
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Reference equality works because instantiateItem returns the page view itself as the
        // key.
        return view === `object`
    }
}
