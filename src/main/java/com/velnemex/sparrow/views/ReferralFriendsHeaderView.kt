/*
 * Header row for the referred-friends list: on creation it gets a bordered background and
 * full-width, wrap-height layout params with a top margin, and configure then fills its two
 * labels.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewHeaderFriendsReferralBinding
import com.velnemex.sparrow.extensions.fromDpToPx

class ReferralFriendsHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewHeaderFriendsReferralBinding =
        ViewHeaderFriendsReferralBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.background_border)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Only the top margin is set, from 12 passed through fromDpToPx; the other three margins
        // are read back from the fresh params, which start at zero.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            12.fromDpToPx(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        setLayoutParams(layoutParams)

    }

    fun configure(label: String, moneyLabel: String) {
        binding.apply {
            referralFriendsHeaderLabel.text = label
            referralFriendsHeaderMoneyLabel.text = moneyLabel
        }
    }
}
