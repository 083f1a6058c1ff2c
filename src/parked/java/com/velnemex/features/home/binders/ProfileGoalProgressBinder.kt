/*
 * Binds the current-goal progress row: the background comes from the item, a
 * GamificationProgressBar is set to the goal's step count and current step, and Lottie animations
 * show the current and next goal, with a subtitle and a click listener. Every child is looked up
 * by id on each bind. Each optional icon either gets its animation or is hidden.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.sparrow.views.GamificationProgressBar
import com.velnemex.features.profile.iviews.IProfileView

class ProfileGoalProgressBinder : AbstractCellItemsBinder<ProfileGoalProgressBinder.ViewHolder, IProfileView.CurrentGoalProgressData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_goal_progress, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IProfileView.CurrentGoalProgressData, position: Int) {

        /* Styles */
        if (cellItem.disableBackground) {
            holder.itemView.setBackgroundResource(R.color.nisxp_white_binary)
        } else if (cellItem.style != null) {
            cellItem.style?.applyBackgroundStyle(holder.itemView)
        }

        // The step count goes to configure before setCurrentStep runs, so the current step (for
        // example step 2 of 5) is set on a bar already configured with this item's count.
        holder.itemView.findViewById<GamificationProgressBar>(R.id.profileGoalProgressBar).run {

            configure(cellItem.currentGoalNbSteps)
            setCurrentStep(cellItem.currentGoalCurrentStep, false)
        }

        cellItem.currentGoalIcon?.let {
            holder.itemView.findViewById<AppCompatLottieAnimationView>(R.id.profileGoalProgressCurrentGoalImageView)
                .run {
                    setAnimationFromJson(it.json, it.cacheKey)
                    visibility = View.VISIBLE
                }
        } ?: run {
            // INVISIBLE, not GONE, keeps the icon's space in the layout, so a missing current-goal
            // animation leaves the bar and the next icon where they were.
            holder.itemView.findViewById<AppCompatLottieAnimationView>(R.id.profileGoalProgressCurrentGoalImageView)
                .run {
                    visibility = View.INVISIBLE
                }
        }

        cellItem.nextGoalIcon?.let {
            holder.itemView.findViewById<AppCompatLottieAnimationView>(R.id.profileGoalProgressNextGoalImageView)
                .run {
                    setAnimationFromJson(it.json, it.cacheKey)
                    visibility = View.VISIBLE
                }
        } ?: run {
            holder.itemView.findViewById<AppCompatLottieAnimationView>(R.id.profileGoalProgressNextGoalImageView)
                .run {
                    visibility = View.INVISIBLE
                }
        }

        holder.itemView.findViewById<TextView>(R.id.profileGoalProgressSubtitle).text =
            cellItem.nextProgressText

        // The whole row, not a single child, receives the item's click listener.
        holder.itemView.setOnClickListener(cellItem.onClickListener)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
