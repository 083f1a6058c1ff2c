/*
 * Feeds a list of ShareItem into ShareItemViewHolder cells and gives every cell the one click
 * listener passed at construction.
 */
package com.velnemex.ui.feature.share.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.ui.feature.share.cell.ShareItemViewHolder
import com.velnemex.ui.feature.share.model.ShareItem
import kotlin.properties.Delegates

class ShareItemAdapter(
    private val clickListener: ShareItemClickListener
) : RecyclerView.Adapter<ShareItemViewHolder>() {
    /**
     * Assigning a new list redraws every row through notifyDataSetChanged. Changing the contents
     * of the same list object does not, because only reassignment triggers the observer.
     */
    internal var items: List<ShareItem> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShareItemViewHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }
}
