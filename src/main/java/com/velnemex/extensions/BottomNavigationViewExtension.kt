/*
 * These helpers reach into the BottomNavigationView's first child, cast to
 * BottomNavigationMenuView, to get the item view at a position, and then read, toggle or animate a
 * badge on it. The casts assume that child layout. A position out of range gives a null child, and
 * the cast then throws. setBadgeEnabled writes the visibility that getBadgeEnabled later reads
 * through the R.id.badge lookup, which yields false when no such view exists.
 */
package com.velnemex.extensions

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.R

fun BottomNavigationView.getBadgeEnabled(position: Int): Boolean =
    (getChildAt(0) as BottomNavigationMenuView)
        .let { it.getChildAt(position) as BottomNavigationItemView }
        .findViewById<View>(R.id.badge)
        ?.let { it.visibility == View.VISIBLE } ?: false

fun BottomNavigationView.setBadgeEnabled(
    position: Int,
    nbActionNeeded: Int,
    @LayoutRes badgeLayout: Int = R.layout.bottom_nav_badge_a
) {
    (getChildAt(0) as BottomNavigationMenuView)
        .let { it.getChildAt(position) as BottomNavigationItemView }
        .apply {
            val badgeView = findViewById<TextView>(R.id.badge)
            badgeView?.let {
                // An existing badge is shown only for a positive count and set to GONE otherwise,
                // so getBadgeEnabled then returns false.
                it.visibility = if (nbActionNeeded > 0) View.VISIBLE else View.GONE
            }
            // Inflate the badge into the item when it doesn't exist yet
            badgeView or {
                // No view is added for a zero or negative count, so a missing badge also reads as
                // disabled.
                if (nbActionNeeded > 0) {
                    LayoutInflater.from(this.context)
                        .inflate(badgeLayout, this, false)
                        .also { addView(it) }
                }
            }
        }
}

fun BottomNavigationView.animateItem(position: Int) {
    (getChildAt(0) as BottomNavigationMenuView)
        .let { it.getChildAt(position) as BottomNavigationItemView }
        .let { view ->
            view.animate()
                .setDuration(100)
                .scaleX(1.3f)
                .scaleY(1.3f)
                .withEndAction {
                    // The 100 ms grow to 1.3 times ends with an instant reset to 1, giving a short
                    // pop rather than a reverse animation.
                    view.scaleX = 1f
                    view.scaleY = 1f
                }.start()
        }
}
