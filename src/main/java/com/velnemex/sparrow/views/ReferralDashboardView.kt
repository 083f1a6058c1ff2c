/*
 * Fills a referral dashboard card: four text views receive the given labels, then Glide loads the
 * offer image from a URL into the card's image view, caching it on disk and cross-fading it in.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.velnemex.sparrow.databinding.ViewDasboardReferralBinding

class ReferralDashboardView(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewDasboardReferralBinding =
        ViewDasboardReferralBinding.inflate(LayoutInflater.from(context), this)

    fun configure(
        labelReceive: String,
        labelOffer: String,
        reward: String,
        rewardDetail: String,
        imageOfferUrl: String
    ): ViewTarget<ImageView, Drawable> {
        binding.apply {
            referralDashboardTextView.text = labelReceive
            referralDashboardTextViewOffer.text = labelOffer
            referralDashboardTextViewReward.text = reward
            referralDashboardTextViewDetail.text = rewardDetail
        }
        // RESOURCE keeps only the decoded, transformed image on disk and not the original
        // download, so a repeat load can reuse it instead of fetching and decoding again.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // The Glide target is returned so a caller can hold or clear the pending request; the
        // texts are set first, so they show even if the image never loads.
        return Glide.with(context)
            .load(imageOfferUrl)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.referralDashboardImageView)
    }
}
