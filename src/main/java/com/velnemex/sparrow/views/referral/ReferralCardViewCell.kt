/*
 * A RecyclerView holder for referral cards. from() inflates the cell under the list, and bind()
 * loops the item's animation and sends taps to the given callback.
 */
package com.velnemex.sparrow.views.referral

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.databinding.CellReferralCardBinding

class ReferralCardViewCell(val binding: CellReferralCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The animation and click listener are set again on every bind, so a reused holder shows the
     * new item.
     */
    fun bind(uiItem: ReferralCardUIItem, onTap: () -> Unit) {
        binding.animationView.apply {
            setAnimation(uiItem.animation)
            playAnimation()
            repeatCount = ValueAnimator.INFINITE
            setOnClickListener { onTap.invoke() }
        }
    }

    companion object {
        /**
         * The layout is not attached to the parent because RecyclerView attaches holder views
         * itself.
         */
        fun from(parent: ViewGroup): ReferralCardViewCell {
            return ReferralCardViewCell(
                CellReferralCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
