/*
 * A horizontal RecyclerView of carousel cards that snaps one card at a time and, while auto-scroll
 * runs, moves to the next card every four seconds, wrapping from the last card to the first. The
 * step is a Runnable that reposts itself; startAutoScroll and stopAutoScroll add it to and remove
 * it from the view's message queue, and detaching from the window removes it too.
 */
package com.velnemex.sparrow.actions.mainCarousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.actions.mainCarousel.datasource.MainCarouselAdapter

/**
 * A horizontal, snapping list of carousel cards that can scroll to the next card on its own.
 */
class MainCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), CarouselScrollController {

    private val carouselAdapter = MainCarouselAdapter()

    private val autoScroll = object : Runnable {
        override fun run() {
            val count = carouselAdapter.itemCount
            if (count > 1) {
                val current = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // With no fully visible card the index is -1 and the list scrolls to 0; otherwise,
                // for count 3 and current 2, (2 + 1) % 3 = 0 wraps back to the first card.
                smoothScrollToPosition(if (current < 0) 0 else (current + 1) % count)
            }
            // Reposts even with fewer than two cards, so scrolling resumes once more cards are
            // submitted.
            postDelayed(this, AUTO_SCROLL_DELAY_MS)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = carouselAdapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun configure(model: MainCarouselUIItem) {
        carouselAdapter.submitList(model.items)
    }

    override fun startAutoScroll() {
        // Removing first keeps repeated starts from queuing several runnables at once, which would
        // shorten the interval.
        removeCallbacks(autoScroll)
        postDelayed(autoScroll, AUTO_SCROLL_DELAY_MS)
    }

    override fun stopAutoScroll() {
        removeCallbacks(autoScroll)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val AUTO_SCROLL_DELAY_MS = 4000L
    }
}
