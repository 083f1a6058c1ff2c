/*
 * Shows groups of Lottie animations in a RecyclerView, one row per inner list of the adapter's
 * list. Each row is a full-width animation view, 25 dp tall, built in code. Binding passes that
 * row's list of LottieJson to playAnimations on the row's view.
 */
package com.velnemex.features.explorer.gamification

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velnemex.ui.shared.model.LottieJson
import com.velnemex.extension.playAnimations
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlinx.android.extensions.LayoutContainer

class GamificationExcluAnimationsAdapter(private val animations: List<List<LottieJson>>) :
        RecyclerView.Adapter<GamificationExcluAnimationsAdapter.ViewHolder>() {
    inner class ViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AppCompatLottieAnimationView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 25.fromDpToPx()
            )
        })
    }

    override fun getItemCount(): Int {
        return animations.size
    }

    /**
     * Position indexes the outer list, so row N plays the N-th group. The itemView cast holds
     * because onCreateViewHolder is where this adapter makes its rows, and it builds them as
     * AppCompatLottieAnimationView.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as LottieAnimationView).playAnimations(animations[position])
    }
}
