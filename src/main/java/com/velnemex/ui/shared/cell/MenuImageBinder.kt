/*
 * Builds and fills a menu row from MenuData.MenuImageData with a thumbnail, title, description and
 * optional tap action. bindViewHolder sends pathName to Glide for the thumbnail, writes the two
 * texts, and sets or removes the row's click listener on every bind. This keeps a reused row from
 * holding on to the picture or action of the item it showed before.
 */
package com.velnemex.ui.shared.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.databinding.ItemMenuImageBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.MenuData

class MenuImageBinder :
    DeprecatedAbstractCellItemsBinder<MenuImageBinder.ViewHolder, MenuData.MenuImageData>() {

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuImageBinding.inflate(inflater)
        // Unlike the other row binders, the root gets ConstraintLayout params, with full width and
        // a height that wraps its content.
        val layoutParams: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: MenuData.MenuImageData, position: Int) {
        with(holder) {
            // With a null pathName no load is started and the previous picture is cleared.
            cellItem.pathName?.run {
                // DiskCacheStrategy.NONE keeps Glide from writing the source or the decoded image
                // to its disk cache, so each bind loads pathName again unless Glide's memory cache
                // still holds it.
                Glide.with(itemView.context)
                    .load(this)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.binding.itemMenuImageThumbnail)
            } ?: Glide.with(itemView.context).clear(binding.itemMenuImageThumbnail)
            binding.itemMenuImageLabel.text = cellItem.title
            binding.itemMenuImageDescription.text = cellItem.description
            // Clearing the listener when actionListener is null stops a reused row from calling
            // the previous item's action.
            if(cellItem.actionListener != null) {
                binding.itemMenuImageLayout.setOnClickListener {
                    cellItem.actionListener!!.onActionCall()
                }
            } else {
                binding.itemMenuImageLayout.setOnClickListener(null)
            }
        }
    }

    inner class ViewHolder(val binding: ItemMenuImageBinding) : BaseViewHolder(binding.root)
}
