/*
 * Clips a DetailTextView child to a few lines and toggles on tap between that collapsed height and
 * its full height, fading a gradient image and an expand label in when collapsed and out
 * otherwise. refreshView must run first: it measures the collapsed height and requests the
 * collapsed state, which setExpandable downgrades to NONE when collapsing would save too little.
 * Animation subscriptions are tied to a disposable that onPause disposes and onResume renews.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velnemex.R
import com.velnemex.core.models.entities.ui.ExpandableStatus
import com.velnemex.extensions.TAG
import com.velnemex.extensions.animateHeight
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.sparrow.extensions.fadeOut
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver
{

    // After onPause disposes this, any subscription added to it is disposed as soon as it is
    // added, until onResume replaces it with a fresh one.
    private var compositeDisposable = CompositeDisposable()
    private var heightWhenCollapsed = 0
    // Zero means not yet measured; once set it is never cleared, so later content changes keep the
    // first measured value.
    private var heightWhenExpanded = 0
    private var expandableStatus = ExpandableStatus.NONE

    init
    {

        inflate(context, R.layout.layout_expandable, this)

        // Taps flip between COLLAPSED and EXPANDED with animation; NONE, the initial value,
        // ignores them.
        setOnClickListener {
            when (expandableStatus)
            {
                ExpandableStatus.NONE ->
                {
                }
                ExpandableStatus.COLLAPSED ->
                {
                    setExpandable(ExpandableStatus.EXPANDED, true)
                }
                ExpandableStatus.EXPANDED ->
                {
                    setExpandable(ExpandableStatus.COLLAPSED, true)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()
    {
        if (compositeDisposable.isDisposed)
        {
            compositeDisposable = CompositeDisposable()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()
    {
        if (!compositeDisposable.isDisposed)
        {
            compositeDisposable.dispose()
        }
    }


    fun refreshView()
    {
        val gradientImageView = findViewById<ImageView>(R.id.expandableLayoutGradientImageView)
        val expandTextView = findViewById<VelnemexTextView>(R.id.expandableLayoutExpandTextView)
        val childDetailTextView = this.children.filterIsInstance<DetailTextView>().firstOrNull()

        gradientImageView.bringToFront()
        expandTextView.bringToFront()

        // check if child has a padding defined and move it to its parent
        if (childDetailTextView != null)
        {
            // Padding moves from the child to this layout so it is applied only once, and
            // paddingBottom then counts in the collapsed height.
            if (listOf(childDetailTextView.paddingLeft, childDetailTextView.paddingTop, childDetailTextView.paddingRight, childDetailTextView.paddingBottom).any { it > 0 })
            {
                setPadding(childDetailTextView.paddingLeft, childDetailTextView.paddingTop, childDetailTextView.paddingRight, childDetailTextView.paddingBottom)
                childDetailTextView.setPadding(0,0,0,0)
            }
        }

        // Collapsed height is the line top returned for MAX_LINES_WHEN_COLLAPSED plus bottom
        // padding, e.g. 240 plus 16 gives 256; with no DetailTextView child it is 0.
        heightWhenCollapsed = childDetailTextView
            ?.let { detailTextView ->
                val top = detailTextView.getContentLineTop(MAX_LINES_WHEN_COLLAPSED)
                paddingBottom + top
            }
        ?: let {
            Log.e(TAG, "DetailTextView child not found")
            0
        }
        setExpandable(ExpandableStatus.COLLAPSED, false)
    }

    private fun getExpandHeight(): Single<Int>
    {
        return Single.create { subscriber ->
            if (heightWhenExpanded != 0)
            {
                subscriber.onSuccess(heightWhenExpanded)
            }
            else
            {
                // The height is read in a posted runnable so pending layout finishes first; since
                // refreshView calls this before any collapse, it captures the uncollapsed height.
                this.post {
                    heightWhenExpanded = height
                    subscriber.onSuccess(heightWhenExpanded)
                }
            }
        }
    }

    private fun setExpandable(expandableStatus: ExpandableStatus, animated: Boolean)
    {
        val duration = if (animated) ANIMATION_DURATION else 0L

        // Collapsing is allowed only when the collapsed height is under 90 percent of the full
        // one: 300 of 400 gives 0.75 and keeps the requested state, while 380 of 400 gives 0.95
        // and forces NONE; a full height of 0 yields an infinite or NaN ratio, which also forces
        // NONE.
        getExpandHeight()
            .map { expandHeight ->
                (heightWhenCollapsed.toFloat() / expandHeight.toFloat()) < RATIO_THRESHOLD_EXPANDABLE
            }
            .flatMapObservable { isExpandable ->
                this@ExpandableLayout.expandableStatus = if (isExpandable) expandableStatus else ExpandableStatus.NONE
                // NONE and EXPANDED both grow to full height and hide the gradient and label;
                // mergeWith runs the height and fade animations at the same time.
                when (this@ExpandableLayout.expandableStatus)
                {
                    ExpandableStatus.NONE, ExpandableStatus.EXPANDED ->
                    {
                        this.animateHeight(heightWhenExpanded, duration)
                            .mergeWith(findViewById<ImageView>(R.id.expandableLayoutGradientImageView).fadeOut(duration))
                            .mergeWith(findViewById<VelnemexTextView>(R.id.expandableLayoutExpandTextView).fadeOut(duration))
                    }
                    ExpandableStatus.COLLAPSED ->
                    {
                        this.animateHeight(heightWhenCollapsed, duration)
                            .mergeWith(findViewById<ImageView>(R.id.expandableLayoutGradientImageView).fadeIn(duration))
                            .mergeWith(findViewById<VelnemexTextView>(R.id.expandableLayoutExpandTextView).fadeIn(duration))
                    }
                }
            }
            .ignoreElements()
            .subscribeBy(onError = { it.printStackTrace() })
            .addTo(compositeDisposable)
    }

    companion object
    {
        private const val MAX_LINES_WHEN_COLLAPSED = 6
        private const val RATIO_THRESHOLD_EXPANDABLE = .9f
        private const val ANIMATION_DURATION = 500L
    }
}
