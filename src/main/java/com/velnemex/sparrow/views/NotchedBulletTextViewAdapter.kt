/*
 * Feeds a RecyclerView with a numbered list: each StringSource in items becomes one row, whose
 * number and colors are packed into NotchedBulletTextViewItemData and handed to the view holder's
 * bind.
 */
package com.velnemex.sparrow.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.databinding.ViewNotchedBulletTextViewItemBinding
import com.velnemex.sparrow.utils.StringSource

internal class NotchedBulletTextViewAdapter(
    private val items: List<StringSource>,
    private val itemTextColor: Int,
    private val itemNumberColor: Int,
    private val itemNumberBackgroundColor: Int
) : RecyclerView.Adapter<NotchedBulletTextViewItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotchedBulletTextViewItemViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the row view itself.
        val binding = ViewNotchedBulletTextViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotchedBulletTextViewItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotchedBulletTextViewItemViewHolder, position: Int) {
        // Numbers are one-based, so position 0 shows 1, and every row gets the same three colors.
        holder.bind(
            NotchedBulletTextViewItemData(
                position + 1,
                items[position],
                itemTextColor,
                itemNumberColor,
                itemNumberBackgroundColor
            )
        )
    }

    override fun getItemCount() = items.size
}
