/*
 * Shows a list of clipped offers as TinyOfferCardView tiles in a RecyclerView. update() swaps in a
 * new list and redraws every row. onBindViewHolder builds a TinyOfferCardUIItem for each position
 * and wires its tap and delete callbacks to the OfferListViewModel, logging a tracking event along
 * with each. Ended offers get an expired label and open with the delete view already showing.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardView
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel
import kotlinx.android.extensions.LayoutContainer

@Deprecated("Remove after offersList v2")
class ClippedAdapter(
    private val offerListViewModel: OfferListViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var currentItems: List<ClippedAdapterData> = emptyList()

    /**
     * Redraws every row with notifyDataSetChanged and does no diffing, so callers must pass the
     * complete list each time.
     */
    fun update(newList: List<ClippedAdapterData>) {
        currentItems = newList
        notifyDataSetChanged()
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The card view is the item's root view, and onBindViewHolder relies on this when it casts
        // itemView to TinyOfferCardView.
        val view = TinyOfferCardView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Position must index into the latest list passed to update().
        val data = currentItems[position]

        // Stays null for live offers, so only ended offers get the expired label.
        val expiredText = StringSource.Res(R.string.selection_home_expired_offer).takeIf {
            data.isEnded
        }


        // Ignores its Int argument and uses the captured data of the bound row. It unclips first,
        // then logs Expired or Live to match isEnded.
        val deleteClickListener: (Int) -> Unit = {
            offerListViewModel.selectionUnclipClick(data.offerId)
            offerListViewModel.logTrackingEvent(
                TrackingEventType.Action.OfferInStore.OfferUnClipped(
                    if (data.isEnded) TrackingEventType.Action.OfferInStore.OfferUnClipped.Type.Expired
                    else TrackingEventType.Action.OfferInStore.OfferUnClipped.Type.Live
                )
            )
        }

        // Resolves the offer name against the item view's context and logs the click before
        // handing the node id to selectionClick.
        val tapListener: (Int) -> Unit = {
            offerListViewModel.logTrackingEvent(
                TrackingEventType.Action.OfferInStore.ClickOnTile.Offer(
                    data.nodeId,
                    data.offerId,
                    data.offerName.toString(holder.itemView.context),
                    null,
                    null,
                    null,
                    "selection"
                )
            )
            offerListViewModel.selectionClick(data.nodeId)
        }

        (holder.itemView as TinyOfferCardView).configure(
            TinyOfferCardUIItem(
                name = data.offerName,
                imageProvider = (data.offerImage as? ImageSource.Url)?.let {
                    // Only ImageSource.Url values pass their URL through. Any other kind of source
                    // still yields a Remote provider, but without that URL.
                    ImageProvider.Remote(
                        imageUrl = it.url
                    )
                } ?: ImageProvider.Remote(
                    imageUrl = ""
                ),
                tags = data.tags,
                endedLabel = expiredText,
                onTap = tapListener,
                onDelete = deleteClickListener,
                shouldShowDeleteViewOnStart = data.isEnded
            ), position
        )
    }

    /**
     * Returns zero until update() is first called.
     */
    override fun getItemCount(): Int {
        return currentItems.size
    }

}
