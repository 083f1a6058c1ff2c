/*
 * Shows one row per factory in the list, each row a padded FrameLayout that receives a freshly
 * built view at bind time.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlinx.android.extensions.LayoutContainer

class ViewListAdapter(private val viewInflaterList: List<() -> View>) : RecyclerView.Adapter<ViewListAdapter.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(context.getColor(R.color.bgBody))
            setPadding(10.fromDpToPx())
            clipToPadding = false
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only FrameLayouts.
        val frameLayout = holder.itemView as FrameLayout
        // Holders are recycled, so the previous row's view must be cleared, or the new view would
        // stack on top of it.
        frameLayout.removeAllViews()
        // The factory runs on every bind, so a row scrolled back into view is rebuilt rather than
        // reused.
        val view = viewInflaterList[position]()
        frameLayout.addView(view)
    }

    override fun getItemCount() = viewInflaterList.count()

}
