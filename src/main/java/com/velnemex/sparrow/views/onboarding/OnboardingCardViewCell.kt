/*
 * A RecyclerView holder for onboarding cards. from() inflates the cell layout for the list, and
 * bind() starts the card's animation looping and passes taps to the caller's callback.
 */
package com.velnemex.sparrow.views.onboarding

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.databinding.CellOnboardingCardBinding

class OnboardingCardViewCell(val binding: CellOnboardingCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This runs on every bind, including when the holder is reused, so it replaces the animation
     * and click listener left from the previous item.
     */
    fun bind(uiItem: OnboardingCardUIItem, onTap: () -> Unit) {
        binding.animationView.apply {
            setAnimation(uiItem.animation)
            playAnimation()
            repeatCount = ValueAnimator.INFINITE
            setOnClickListener { onTap.invoke() }
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToParent set to false because RecyclerView adds the
         * holder's view itself. The parent is passed only to supply layout params.
         */
        fun from(parent: ViewGroup): OnboardingCardViewCell {
            return OnboardingCardViewCell(
                CellOnboardingCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
