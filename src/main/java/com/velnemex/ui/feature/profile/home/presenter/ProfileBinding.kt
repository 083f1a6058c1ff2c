/*
 * Data-binding adapters push profile-screen models into views: a Lottie animation, a circular
 * avatar, the social-network strip and the menu rows. A null model leaves the view as it was,
 * except for the social strip, which hides itself. Click handlers come from the models.
 */
package com.velnemex.ui.feature.profile.home.presenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velnemex.ui.feature.profile.home.model.ProfileBanner
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItem
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItemKey
import com.velnemex.ui.feature.profile.home.model.ProfileSocialNetwork
import com.velnemex.ui.feature.profile.home.view.ProfileMenuItemView
import com.velnemex.ui.feature.profile.home.view.ProfileSocialNetworkView
import com.velnemex.ui.feature.profile.home.view.ProfileSocialNetworkViewData
import com.velnemex.ui.feature.profile.home.view.SocialNetworkData

@BindingAdapter("bind:lottieJson")
fun LottieAnimationView.lottieJson(lottieJson: Pair<String, String>?) {
    // The pair's first value is the JSON text and its second is the cache key passed to
    // setAnimationFromJson.
    lottieJson?.let { setAnimationFromJson(lottieJson.first, lottieJson.second) }
}

@BindingAdapter("bind:profileAvatar")
fun ImageView.profileAvatar(profileBanner: ProfileBanner?) {
    profileBanner?.let {
        // The pair holds a URL and a click callback. With a URL, the image is circle-cropped and
        // clicks run the callback. Otherwise the local drawable is shown and the listener is
        // cleared, so an earlier callback can't fire.
        profileBanner.profilePictureUrl?.first?.let {
            Glide
                    .with(this)
                    .load(profileBanner.profilePictureUrl.first)
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)

            setOnClickListener { profileBanner.profilePictureUrl.second() }
        } ?: run {
            setImageResource(profileBanner.profilePictureRes)
            setOnClickListener(null)
        }
    }
}


@BindingAdapter(value = ["bind:initSocialNetworks"])
fun ProfileSocialNetworkView.initSocialNetworks(socialNetworks: List<ProfileSocialNetwork>?) {
    // Null and empty lists both fall through to hiding the view.
    socialNetworks?.takeIf { it.isNotEmpty() }?.run {
        visibility = View.VISIBLE
        val data = socialNetworks.map { SocialNetworkData(it.iconResId, it.clickAction) }
        configure(ProfileSocialNetworkViewData(data))
    } ?: let {
        visibility = View.GONE
    }
}

@BindingAdapter(value = ["bind:profileMenuItems", "bind:onClickAction" ])
fun LinearLayout.profileMenuItems(items: List<ProfileMenuItem>?, onClick: (ProfileMenuItemKey) -> Unit) {
    items?.let {
        // An empty list keeps the existing rows; otherwise every row is rebuilt, and each click
        // reports that item's key.
        if(it.isNotEmpty()) {
            removeAllViews()
            it.forEach { item ->
                addView(ProfileMenuItemView(context = context, profileMenuItem = item).apply { setOnClickListener { onClick(item.key) } })
            }
        }
    }
}
