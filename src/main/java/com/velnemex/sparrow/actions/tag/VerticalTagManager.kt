package com.velnemex.sparrow.actions.tag

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velnemex.sparrow.atoms.VerticalTagView

class VerticalTagManager constructor(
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

            // The set is cleared and refilled from the update. A null update leaves it empty and
            // still triggers a rebuild.
            tagList.clear()
            tagList.addAll(update?: listOf())

            tagList.forEach {
                createTag(it)
            }
        }
    }

    fun addItem(item: TagItem) {
        // Duplicates follow data-class equality, id included. A new item appends one view without
        // a rebuild.
        if (!tagList.contains(item)){
            tagList.add(item)
            createTag(item)
        }
    }

    fun addAllItems(items: List<TagItem>){
        // Skips only when every item is already present. Otherwise all views are rebuilt.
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
        val tagView = VerticalTagView(tagContainer.context)
        tagView.tagBackground = item.cardBackground
        // Show the reduced title only when it is neither null nor blank
        if (!item.tagTitle?.reducedTitle.isNullOrBlank()) {
            tagView.tagText = item.tagTitle?.reducedTitle.orEmpty()
            tagView.tagIcon = item.icon to item.iconTint
        }else{
            // A null or blank reduced title takes this branch even when fullTitle is set.
            tagView.tagFullIcon = item.icon to item.iconTint
        }

        // Each tag spans the container's width, unlike horizontal tags, which wrap their content.
        tagView.layoutParams = (ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            leftMargin = leftPX
            topMargin = topPX
            rightMargin = rightPX
            bottomMargin = bottomPX
        }

        tagView.id = View.generateViewId()
        tagContainer.addView(tagView)
    }

}
