/*
 * Shows one referred friend's email with a dot and a check image, whose visibility callers toggle
 * through the two properties.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ItemActiveFriendBinding

class ReferralActiveFriendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var binding = ItemActiveFriendBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(context.getColor(R.color.bgBody))
    }

    /**
     * The initial true is stored without running the setter, so the dot keeps its layout
     * visibility until a value is assigned.
     */
    var dotIsVisible = true
        set(value) {
            field = value
            binding.activeFriendItemDot.isVisible = value
        }

    /**
     * Like dotIsVisible, the check image keeps its layout visibility until this property is first
     * assigned.
     */
    var checkIsVisible = true
        set(value) {
            field = value
            binding.activeFriendItemImageView.isVisible = value
        }

    fun setEmail(email: String) {
        binding.activeFriendItemTextView.text = email
    }
}
