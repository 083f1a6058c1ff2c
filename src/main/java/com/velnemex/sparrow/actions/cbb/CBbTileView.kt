/*
 * A card tile for a cashback boost offer that shows an image, a title, a description, a state view
 * and a row of offer tags. configure binds the content, loads the image with Glide and returns the
 * view so calls can be chained. The tag methods either empty the tag container or pass a list on
 * to it.
 */
package com.velnemex.sparrow.actions.cbb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.databinding.ViewCbbTileBinding
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem

class CBbTileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ViewCbbTileBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        cardElevation = resources.getDimension(R.dimen.elevation_25)
        preventCornerOverlap = true
        clipToPadding = true
        radius = resources.getDimension(R.dimen.radius_lg)
    }

    fun configure(
        imageUrl: String,
        cbbTextBody: CashbackBoostTextBodyUIItem,
        backgroundColor: Int?,
        cBbStateType: CashbackBoostStateType
    ) = this.apply {
        binding.cbbTitle.applyStringSource(cbbTextBody.title)
        binding.cbbDescription.applyStringSource(cbbTextBody.description)
        binding.stateContainer.configure(cBbStateType)
        // A null colour keeps the current background. That is bgSecondary from init, unless an
        // earlier configure call set another colour.
        backgroundColor?.let { setCardBackgroundColor(backgroundColor) }
        Glide.with(this)
            .load(imageUrl)
            .into(binding.cbbImage)
    }

    /**
     * Removes every child view of the tag container, including any tags added by addTags.
     */
    fun clearAllTags() {
        binding.tagContainer.removeAllViews()
    }

    fun addTags(offerTagsList: OfferTagsList) {
        binding.tagContainer.addTags(offerTagsList)
    }
}
