/*
 * An expandable panel that shows a shop's opening hours under a title row with an arrow. configure
 * fills the list, waits for layout, records the collapsed height and collapses the panel without
 * animation. After that, a click on the panel, the title, the arrow or any list row toggles
 * between expanded and collapsed. Each toggle gets the full height as an Rx Single, measured once
 * and then cached, and checks whether collapsing saves enough space. It then animates the height.
 * If collapsing saves too little, the panel switches to NONE, hides the title and arrow and stays
 * at full height.
 */
package com.velnemex.features.shops.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.velnemex.R
import com.velnemex.core.models.entities.ui.ExpandableStatus
import com.velnemex.extensions.animateHeight
import com.velnemex.features.shops.adapters.ShopDetailHoursAdapter
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import android.widget.ImageView
import android.widget.ListView
import com.velnemex.features.commons.views.VelnemexTextView

private val View.shopHoursArrowImageView: ImageView get() = findViewById(R.id.shopHoursArrowImageView)
private val View.shopHoursListView: ListView get() = findViewById(R.id.shopHoursListView)
private val View.shopHoursTitleTextView: VelnemexTextView get() = findViewById(R.id.shopHoursTitleTextView)

class ShopHoursLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Zero means the full height has not been measured yet; getViewMaxHeight fills it once and
    // reuses it afterwards.
    private var maxHeight: Int = 0
    // Collapsed height: the title's height plus the layout's top and bottom padding, set in
    // configure after layout.
    private var minHeight: Int = 0
    // Starts as NONE, so onClick ignores clicks until configure's posted collapse has run.
    private var expandableStatus: ExpandableStatus = ExpandableStatus.NONE

    companion object {
        private const val EXPANDED_ARROW_ROTATION = 0F
        private const val COLLAPSED_ARROW_ROTATION = 180F
        private const val RATIO_THRESHOLD_EXPANDABLE = 0.9f
        private const val ANIMATION_DURATION = 500L
    }

    init {
        View.inflate(context, R.layout.layout_expandable_shops, this)

        // Pads left, right and bottom only, so paddingTop is zero in the later height sums.
        resources.getDimensionPixelSize(R.dimen.spacing_basic).let {
            setPadding(it, 0, it, it)
        }

        val clickListener = OnClickListener {
            onClick()
        }
        setOnClickListener(clickListener)
        this.shopHoursTitleTextView.setOnClickListener(clickListener)
        this.shopHoursArrowImageView.setOnClickListener(clickListener)
    }

    fun configure(days: List<String>, hours: List<String>) {
        this.shopHoursListView.run {
            adapter = ShopDetailHoursAdapter(days, hours)

            onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ -> onClick() }
        }

        // Posting delays this until the title has been laid out, so its height is real rather than
        // zero.
        post {
            minHeight = shopHoursTitleTextView.height + paddingBottom + paddingTop
            // The first collapse uses a zero duration, so the panel opens already collapsed.
            setExpandable(ExpandableStatus.COLLAPSED, false)
        }
    }

    private fun onClick() {
        when (expandableStatus) {
            ExpandableStatus.EXPANDED -> {
                setExpandable(ExpandableStatus.COLLAPSED, true)
            }
            ExpandableStatus.COLLAPSED -> {
                setExpandable(ExpandableStatus.EXPANDED, true)
            }
            else -> Unit
        }
    }

    // The max height is measured once, after layout, then cached
    private fun getViewMaxHeight(): Single<Int> = Single.create<Int> {
        // A non-zero value is cached and emitted at once, so later toggles do not measure again.
        if (maxHeight != 0) {
            it.onSuccess(maxHeight)
        } else {
            post {
                // The first call comes from configure's posted block, and no height change happens
                // until this Single emits. So this second post measures the list at its full,
                // uncollapsed height.
                maxHeight = shopHoursListView.height + shopHoursListView.paddingTop + paddingBottom + paddingTop
                it.onSuccess(maxHeight)
            }
        }
    }

    private fun setExpandable(status: ExpandableStatus, animate: Boolean) {
        getViewMaxHeight()
            .map {
                // The panel is expandable only if the collapsed-to-full ratio is below 0.9. For
                // example, 100 over 400 gives 0.25, so it is expandable; 100 over 105 gives about
                // 0.95, so it is not.
                minHeight.toFloat().div(it) < RATIO_THRESHOLD_EXPANDABLE
            }
            .flatMapObservable {
                // The requested status applies only when the panel is expandable; otherwise NONE
                // also turns later clicks into no-ops.
                expandableStatus = if (it) status else ExpandableStatus.NONE
                val animationDuration = if (animate) ANIMATION_DURATION else 0L

                // The arrow is rotated instantly, and only the height change is animated through
                // the observable each branch returns.
                return@flatMapObservable when (expandableStatus) {
                    ExpandableStatus.EXPANDED -> {
                        shopHoursArrowImageView.rotation = EXPANDED_ARROW_ROTATION
                        this@ShopHoursLayout.animateHeight(maxHeight, animationDuration)
                    }
                    ExpandableStatus.COLLAPSED -> {
                        shopHoursArrowImageView.rotation = COLLAPSED_ARROW_ROTATION
                        this@ShopHoursLayout.animateHeight(minHeight, animationDuration)
                    }
                    else -> {
                        // In the NONE state there is nothing to toggle, so the title and arrow are
                        // hidden and the list keeps its full height.
                        shopHoursArrowImageView.isGone = true
                        shopHoursTitleTextView.isGone = true
                        this@ShopHoursLayout.animateHeight(maxHeight, animationDuration)
                    }
                }
            }
            .subscribeBy(onError = {
                it.printStackTrace()
            })
    }
}
