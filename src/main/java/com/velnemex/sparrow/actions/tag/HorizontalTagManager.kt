/*
 * Keeps a LinearLayout of inflated tag cards in step with a set of TagItem values. Each public
 * method edits the set, then either appends one view or clears the container and rebuilds one view
 * per set entry through createTag. createTag inflates a card, applies the icon, optional tint,
 * background, title and the constructor margins, then adds it last.
 */
package com.velnemex.sparrow.actions.tag

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.velnemex.sparrow.databinding.ItemTagHorizontalBinding

class HorizontalTagManager constructor(
    private val tagContainer : LinearLayout,
    private val topPX : Int = 0,
    private val leftPX : Int = 0,
    private val rightPX : Int = 0,
    private val bottomPX : Int = 0
){

    /**
     * To avoid duplicates
     */
    private var tagList = mutableSetOf<TagItem>()

    /**
     * Compare the given tagList with the current one and update the layout
     */
    fun updateContents(update : List<TagItem>?){
        if (update != tagList) {
            tagContainer.removeAllViews()

            // The set is cleared and refilled from the update. A null update leaves it empty, and
            // the views are still rebuilt.
            tagList.clear()
            tagList.addAll(update?: listOf())

            // mutableSetOf keeps insertion order, so tags appear in update order, and equal items
            // in the update collapse to one tag.
            tagList.forEach {
                createTag(it)
            }
        }
    }

    fun addItem(item: TagItem) {
        // Equality is data class equality, so items differing only in id count as separate tags.
        if (!tagList.contains(item)){
            tagList.add(item)
            createTag(item)
        }
    }

    fun addAllItems(items: List<TagItem>){
        // Nothing happens when every item is already present, including for an empty list;
        // otherwise all views are rebuilt.
        if (!tagList.containsAll(items)) {
            tagContainer.removeAllViews()

            tagList.addAll(items)
            tagList.forEach {
                createTag(it)
            }
        }
    }

    fun removeItem(item: TagItem) {
        // The views are rebuilt even when the item was absent.
        tagList.remove(item)
        tagContainer.removeAllViews()
        tagList.forEach {
            createTag(it)
        }
    }

    fun removeAllItems(){
        tagList.clear()
        tagContainer.removeAllViews()
    }

    /**
     * Create a new tagView programmatically
     */
    private fun createTag(item : TagItem) {
        // Not attached here, so the margins below apply before addView attaches it.
        val tagView = ItemTagHorizontalBinding.inflate(LayoutInflater.from(tagContainer.context), tagContainer, false)

        tagView.icon.setImageResource(item.icon)

        // A null tint leaves the drawable's own colours.
        when(val tint = item.iconTint){
            is IconTint.ColorTint -> {
                tagView.icon.setColorFilter(tint.colorInt, PorterDuff.Mode.SRC_IN)
            }
            is IconTint.ResourceTint -> {
                tagView.icon.setColorFilter(ContextCompat.getColor(tagContainer.context, tint.resId),  PorterDuff.Mode.SRC_IN)
            }
            null -> {
            }
        }
        tagView.container.setCardBackgroundColor(ContextCompat.getColor(tagContainer.context, item.cardBackground))
        // reducedTitle is not used here; a missing title shows empty text.
        tagView.title.text = item.tagTitle?.fullTitle ?: ""
        // A null titleColor throws here, so horizontal items need it set.
        tagView.title.setTextColor(ContextCompat.getColor(tagContainer.context, item.titleColor!!))

        tagView.root.layoutParams = (ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            leftMargin = leftPX
            topMargin = topPX
            rightMargin = rightPX
            bottomMargin = bottomPX
        }

        tagView.root.id = View.generateViewId()
        tagContainer.addView(tagView.root)
    }

}
