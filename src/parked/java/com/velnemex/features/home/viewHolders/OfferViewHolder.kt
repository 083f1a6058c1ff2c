/*
 * Binds an OfferTile into a landscape HorizontalTile row. It sets text, icons, tags, the
 * greyed-out state and an animated preview background, and sends clicks, heart taps and variation
 * swipes to the shared OfferListViewModel. The view is built in code by from(), so no layout is
 * inflated.
 */
package com.velnemex.features.home.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.OfferTile
import com.velnemex.sparrow.actions.HorizontalTile

class OfferViewHolder private constructor(
    private val view: HorizontalTile,
    private val userRepository: IUserRepository,
    private val offerListViewModel: OfferListViewModel
) : RecyclerView.ViewHolder(view) {

    fun bind(item: OfferTile) {
        view.configure(
            item.offerTitle,
            item.offerSubtitle,
            item.offerBrands,
            isClippable = false
        ).apply {
            setOnClickListener {
                offerListViewModel.tileClick(item, "landscape")
            }
            // Each swipe through variations logs a tracking event carrying the product title the
            // tile currently shows.
            setOnVariationsSwipeAction {
                offerListViewModel.logTrackingEvent(Event.Action.OfferInStore.SwipeThroughVariations(getProductTitle()))
            }
            addOfferIcons(item.offerImageUrls)
            setFacebookFirstIconUrl(item.social.photo)
            // The heart appears only for clippable offers when the user is logged in. Each tap
            // reports the old clip state to the view model and then flips it locally.
            if (item.isClippable && userRepository.isLogged()) {
                setClippable(true)
                setClipped(item.isClipped)
                setOnHeartClick {
                    offerListViewModel.tileClipAction(item, item.isClipped)
                    item.isClipped = !item.isClipped
                }
            } else {
                setClippable(false)
            }
            // Saturation and tags are reset before the new state is applied, because the view may
            // still show a previous offer.
            clearSaturation()
            clearAllTags()
            addTags(item.offerTags)
            setGreyedOut(item.isGreyedOut)
            // Only preview offers set the animated background.
            if (item.isPreview) {
                view.setAnimatedBackground(R.drawable.background_offer_to_come_repeat_drawable)
            }
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            userRepository: IUserRepository,
            offerListViewModel: OfferListViewModel
        ): OfferViewHolder {
            val view = HorizontalTile(parent.context)
            return OfferViewHolder(view, userRepository, offerListViewModel)
        }
    }
}
