/*
 * Shows a horizontal list of images in a RecyclerView. Each item is a pair of an image source
 * string, which Glide loads into the row's ImageView, and a callback that runs with the item's
 * position when the row is tapped. List updates are diffed by DiffUtilItemCallback, which matches
 * items by the string alone.
 */
package com.velnemex.sparrow.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.sparrow.R

class CarouselAdapter : ListAdapter<Pair<String, (Int) -> Unit>, CarouselAdapter.CarouselViewHolder>(DiffUtilItemCallback()) {
    class CarouselViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_carousel, parent, false)
        return CarouselViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CarouselViewHolder, position: Int
    ) {
        // Glide.with(holder.view) ties the request to the view's lifecycle. Loading into the same
        // ImageView replaces any earlier request on that target, so a recycled row does not end up
        // showing an older image.
        Glide.with(holder.view)
            .load(currentList[position].first)
            .into(holder.view.findViewById<ImageView>(R.id.carouselItemImageView))

        holder.view.setOnClickListener {
            // The position passed to the callback is the holder's current adapter position.
            val currentPosition = holder.adapterPosition
            // A holder that is being removed, or whose item was changed without a layout pass yet,
            // reports NO_POSITION. Returning here avoids indexing currentList with -1.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The item is looked up in currentList when the click happens, not when the row was
            // bound. After an insert above this row, both the callback and the position passed to
            // it are those of the item shown now.
            currentList[currentPosition].second(currentPosition)
        }
    }

    override fun getItemCount() = currentList.size

    class DiffUtilItemCallback : DiffUtil.ItemCallback<Pair<String, (Int) -> Unit>>() {
        override fun areItemsTheSame(oldItem: Pair<String, (Int) -> Unit>, newItem: Pair<String, (Int) -> Unit>): Boolean {
            // Identity is the string only, so two entries with the same source count as the same
            // item to DiffUtil.
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(oldItem: Pair<String, (Int) -> Unit>, newItem: Pair<String, (Int) -> Unit>): Boolean {
            // Contents count as equal whenever the strings match, so replacing only the callback
            // does not rebind the row. The click listener still runs the new callback because it
            // reads currentList at click time.
            return areItemsTheSame(oldItem, newItem)
        }
    }
}
