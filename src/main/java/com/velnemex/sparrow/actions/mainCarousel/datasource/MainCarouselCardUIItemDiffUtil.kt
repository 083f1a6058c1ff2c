package com.velnemex.sparrow.actions.mainCarousel.datasource

import androidx.recyclerview.widget.DiffUtil
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem

/**
 * Cards are the same item when they show the same image; their content is the same when all
 * fields but the tap lambda match.
 */
class MainCarouselCardUIItemDiffUtil : DiffUtil.ItemCallback<MainCarouselCardUIItem>() {
    override fun areItemsTheSame(oldItem: MainCarouselCardUIItem, newItem: MainCarouselCardUIItem): Boolean =
        oldItem.imageProvider == newItem.imageProvider

    override fun areContentsTheSame(oldItem: MainCarouselCardUIItem, newItem: MainCarouselCardUIItem): Boolean =
        oldItem.imageProvider == newItem.imageProvider && oldItem.contentDescription == newItem.contentDescription
}
