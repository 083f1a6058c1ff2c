/*
 * Binds NodeTileData into NodeViewHolder rows, which are inflated with elevation and a shadow
 * color. Each bind sets the node id tag, pricing, lifecycle or newness state, highlight, the
 * social photo for offers, usability, title and image, with an optional grayscale filter. A click
 * reports the node to the INodeListView given to the constructor and, when the tile carries a
 * geofencer, approves that geofencer for the node looked up by id. One CacheHelper is shared by
 * every bind of this binder.
 */
package com.velnemex.features.home.binders

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.features.home.presenters.INodeListView.NodeFeaturingState
import com.velnemex.features.home.presenters.INodeListView.NodeTileData
import com.velnemex.features.home.presenters.INodeListView.OfferTileData
import com.velnemex.helpers.CacheHelper

class NodeBinder(private val nodesListView: INodeListView) : AbstractCellItemsBinder<NodeViewHolder, NodeTileData>() {

    private val cacheHelper = CacheHelper()

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): NodeViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_node, parent, false)
        // The elevation is set once at inflation, so it holds for every later bind of this row.
        viewHolder.elevation = viewHolder.resources.getDimension(R.dimen.node_list_item_elevation)
        // outlineSpotShadowColor exists only from API 28 (P), so older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            viewHolder.outlineSpotShadowColor = ContextCompat.getColor(viewHolder.context, R.color.fourth_30P)
        }
        return NodeViewHolder(viewHolder)
    }

    override fun bindViewHolder(holder: NodeViewHolder, nodeData: NodeTileData, position: Int) {
        holder.updateNodeHeight()
        // The node id is stored on the row view under NODE_ID_TAG_KEY, so code holding only the
        // view can recover which node it shows.
        holder.itemView.setTag(R.id.NODE_ID_TAG_KEY, nodeData.id)
        holder.setPricing(nodeData.beforePricing, nodeData.highlightPricing, nodeData.afterPricing)
        // A lifecycle status takes precedence, and newness is applied only when it is null. NEW
        // sets newness to true, DISPLAYED and VISITED set it to false, and any other state makes
        // no newness call.
        nodeData.lifecycleStatus?.let {
            holder.setLifecycle(it)
        } ?: run {
            when (nodeData.featuringState) {
                NodeFeaturingState.NEW -> {
                    holder.setNewnessInformation(true)
                }
                NodeFeaturingState.DISPLAYED, NodeFeaturingState.VISITED -> {
                    holder.setNewnessInformation(false)
                }
                else -> {
                }
            }
        }
        holder.setNodeHighlight(nodeData.highlight)
        // Only OfferTileData carries social data, so every other tile type passes a null photo to
        // configureSocialImage.
        val social = (nodeData as? OfferTileData)?.social
        val photo = social?.photo
        holder.configureSocialImage(photo)
        holder.setUsability(nodeData.usabilityStatus)
        holder.setPresentation(nodeData.title, nodeData.tagline)

        cacheHelper.loadImage(holder.imageView, nodeData.imageUrl)

        if (nodeData.isGrayscale) {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)  //0 means grayscale
            holder.imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            // The filter is cleared explicitly because a recycled row may still carry a previous
            // item's grayscale filter.
            holder.imageView.colorFilter = null
        }

        holder.itemView.setOnClickListener {
            // For tiles that are not OfferTileData, the mroRank argument is null.
            nodesListView.onNodeClicked(
                nodeData.id,
                nodeData.indexInList,
                nodeData.isPreview,
                nodeData.heading,
                (nodeData as? OfferTileData)?.mroRank
            )
            // The approval runs after the click has been reported, and the node is fetched from
            // offersManager by id at click time, not at bind time.
            val geofencer = nodeData.geofencer
            if (geofencer != null) {
                val manager = ApplicationManager.getInstance()
                val node = manager.offersManager.getNode(nodeData.id)
                manager.geofenceManager.makeGeofencerApproved(node)
            }
        }
    }
}
