/*
 * Shows one tutorial slide per step in the given list, building each slide view in code rather
 * than inflating a layout. RecyclerView asks for a holder, then binds a position to it; binding
 * casts the holder's view back to the slide type and hands it the step with a 1-based number.
 */
package com.velnemex.features.commons.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.features.commons.views.OfferTutorialSlideView
import kotlinx.android.extensions.LayoutContainer

/**
 * [RecyclerView.Adapter] that can display tutorial pages and informations.
 */
class OfferTutorialPagerAdapter(
    private val tutorialStepList: List<TutorialStep>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region RecyclerView.Adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tutorialSlideView = OfferTutorialSlideView(parent.context)

        return TutorialViewHolder(tutorialSlideView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val slideView = holder.itemView as OfferTutorialSlideView
        // Position 0 shows as step 1, so the number shown is position plus one.
        slideView.setTutorialStep(
            stepPosition = position + 1,
            tutorialStep = tutorialStepList[position]
        )
    }

    override fun getItemCount(): Int {
        return tutorialStepList.size
    }

    // endregion

    // region View Holder

    private class TutorialViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer

    // endregion

}
