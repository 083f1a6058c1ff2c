/*
 * Card view for a loyalty program that inflates its layout into itself. One of two public calls
 * then sets the title, a rounded coloured image background, the image and the click action. Custom
 * programs get a fixed blue card and a drawable resource. Existing programs use the caller's
 * colour and load their logo from a URL with Glide. Both go through the private configure, which
 * sets the image from whichever source is non-null, preferring the URL.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.LoyaltyProgramCreateCardBinding
import com.velnemex.sparrow.extensions.fromDpToPx

class LoyaltyProgramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated views directly to this view.
     */
    private val binding = LoyaltyProgramCreateCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(context.getColor(R.color.bgBody))
    }

    var programName: String
        get() = binding.loyaltyProgramItemTextView.text as String
        set(value) {
            binding.loyaltyProgramItemTextView.text = value
        }

    fun configureForCustomProgram(
        name: String,
        iconRes: Int,
        onClickAction: () -> Unit
    ) {
        configure(
            title = name,
            cardColor = context.getColor(R.color.blue500),
            cardImageRes = iconRes,
            onClickAction = onClickAction
        )
    }

    fun configureForExistingProgram(
        name: String,
        programColor: Int,
        logoUrl: String,
        onClickAction: () -> Unit
    ) {
        configure(
            title = name,
            cardColor = programColor,
            cardImageUrl = logoUrl,
            onClickAction = onClickAction
        )
    }

    private fun configure(
        title: String,
        @ColorInt cardColor: Int,
        cardImageUrl: String? = null,
        @DrawableRes cardImageRes: Int? = null,
        onClickAction: () -> Unit
    ) {
        with(binding.loyaltyProgramItemCardImageView) {
            // Rounded 3dp background tinted with the card colour, drawn behind the image.
            background = CornerRadiusDrawable(3.fromDpToPx()).apply {
                color = ColorStateList.valueOf(cardColor)
            }
            if (cardImageUrl != null) Glide.with(this).load(cardImageUrl).into(this)
            else if (cardImageRes != null) this.setImageResource(cardImageRes)
            // Ends the block with Unit so with returns Unit whatever the branches above return.
            Unit
        }
        programName = title
        // Each configure call replaces the click listener, so only the latest action runs.
        setOnClickListener { onClickAction.invoke() }
    }
}
