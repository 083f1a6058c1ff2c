/*
 * Shows a list of tutorial steps as pages, with one OfferTutorialSlideView per TutorialStep. Each
 * holder simply wraps a new slide view. Binding casts itemView back to the slide and hands it the
 * step together with its 1-based number.
 */
package com.velnemex.ui.feature.node.datasource

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.ui.feature.node.view.OfferTutorialSlideView
import kotlinx.android.extensions.LayoutContainer

/**
 * Page count and content both come directly from the list passed to the constructor.
 */
class OfferTutorialPagerAdapter(private val tutorialStepList: List<TutorialStep>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = OfferTutorialSlideView(parent.context)
        return TutorialViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder always uses an OfferTutorialSlideView as the item
     * view. Position 0 shows step number 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as OfferTutorialSlideView).apply {
            // we don't want to count from 0
            setTutorialStep( position + 1, tutorialStepList[position])
        }
    }

    override fun getItemCount(): Int {
        return tutorialStepList.size
    }

    /**
     * Exposes the slide view as containerView to satisfy LayoutContainer.
     */
    private class TutorialViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {

    }
}
