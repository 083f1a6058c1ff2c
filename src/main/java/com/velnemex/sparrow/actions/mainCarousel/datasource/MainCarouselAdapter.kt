/*
 * Feeds MainCarouselCardUIItem values to a RecyclerView, with ListAdapter comparing each submitted
 * list against the previous one through MainCarouselCardUIItemDiffUtil.
 */
package com.velnemex.sparrow.actions.mainCarousel.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardViewCell

class MainCarouselAdapter :
    ListAdapter<MainCarouselCardUIItem, MainCarouselCardViewCell>(MainCarouselCardUIItemDiffUtil()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainCarouselCardViewCell =
        MainCarouselCardViewCell.newInstance(parent)

    /**
     * Reads from currentList, the list ListAdapter last committed, and passes the position on to
     * the cell with the item.
     */
    override fun onBindViewHolder(
        holder: MainCarouselCardViewCell,
        position: Int
    ) = holder.bind(
        currentList[position],
        position
    )
}
