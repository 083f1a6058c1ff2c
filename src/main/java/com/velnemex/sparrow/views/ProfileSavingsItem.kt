/*
 * Shows one savings line in a profile, made of an icon, a title and an amount text. Each setter
 * writes its value straight into the inflated layout, with no caching or formatting.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.databinding.ViewProfileSavingsItemBinding

class ProfileSavingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewProfileSavingsItemBinding.inflate(
            LayoutInflater.from(context), this
        )

    fun setAmountText(
        amountText: String
    ) {
        binding.profileSavingsItemAmountTextView.text = amountText
    }

    fun setTitle(title: String) {
        binding.profileSavingsItemTitleTextView.text = title
    }

    /**
     * Takes a drawable resource id, not a drawable.
     */
    fun setIcon(icon: Int) {
        binding.profileSavingsItemImageView.setImageResource(icon)
    }
}
