/*
 * Builds and binds a recycler row that shows a full-width carousel of remote-image cards and
 * starts or stops its auto-scroll from a LiveData flag. The factory creates the carousel view with
 * bottom padding only. bind maps the row's current data into card items whose clicks go to the
 * listener along with the card index, then re-attaches one scroll observer. The observer is kept
 * in a field so that the same instance can be detached from the previously observed LiveData
 * before the holder is rebound to another one.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sdk.R
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselView
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CarouselOfferRow
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.OnCarouselEventListener

@Deprecated("Remove after offersList v2", ReplaceWith("", imports = []))
class MainCarouselRowViewHolder private constructor(private val view: MainCarouselView) :
    RecyclerView.ViewHolder(view) {

    /**
     * Remembers which LiveData the observer is attached to, so a rebind can detach it first; null
     * until the first bind.
     */
    private var observedScroll: LiveData<Boolean>? = null

    /**
     * A true value starts auto-scroll and false stops it.
     */
    private val scrollObserver = Observer<Boolean> {
        if (it) view.startAutoScroll()
        else view.stopAutoScroll()
    }

    companion object {

        fun from(parent: ViewGroup): MainCarouselRowViewHolder {
            return MainCarouselRowViewHolder(
                MainCarouselView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                        context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                        context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                        context.resources.getDimensionPixelSize(R.dimen.spacing_md)
                    )
                }
            )
        }

    }

    fun bind(
        item: CarouselOfferRow,
        onCarouselEventListener: OnCarouselEventListener,
        carouselEnableScroll: LiveData<Boolean>
    ) {
        // If the row's data has no current value, the carousel keeps whatever it last showed and
        // only the scroll observer is updated.
        item.data.value?.let {
            view.configure(
                model = MainCarouselUIItem(
                    it.data.map { carousel ->
                        MainCarouselCardUIItem(
                            ImageProvider.Remote(carousel.carouselImageUrl),
                            carousel.carouselName
                        ) { index ->
                            onCarouselEventListener.onClick(carousel, index)
                        }
                    }
                )
            )
        }

        // Without this removal, a recycled holder would stay subscribed to the old LiveData and
        // react to toggles from both sources.
        observedScroll?.removeObserver(scrollObserver)
        observedScroll = carouselEnableScroll
        // The view's context is cast to LifecycleOwner, and a context that is not one throws
        // ClassCastException here; observation ends when that lifecycle is destroyed.
        carouselEnableScroll.observe(view.context as LifecycleOwner, scrollObserver)
    }
}
