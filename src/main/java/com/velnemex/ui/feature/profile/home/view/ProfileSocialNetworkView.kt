/*
 * Builds a row of tappable social network icons from a view binding. Each configure call rebuilds
 * the row from the data list. A tap on an icon plays a short scale animation and then runs that
 * network's clickAction.
 */
package com.velnemex.ui.feature.profile.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ItemSocialNetworksBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce

class ProfileSocialNetworkView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Inflated with this view as the parent, so the bound layout sits directly inside this
    // ConstraintLayout.
    private val binding = ItemSocialNetworksBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.dpf_background)
    }

    fun configure(data: ProfileSocialNetworkViewData) {
        // Clearing the container first lets configure run again without adding new icons on top of
        // the old ones.
        binding.socialNetworkContainer.removeAllViews()

        binding.itemSocialNetworksTextView.accessibilityCompat { _, info ->
            info.isHeading = true
        }

        data.socialNetworks.forEach { socialNetwork ->
            val imageView = ImageView(context)

            // This dimension replaces the WRAP_CONTENT values on both axes, so every icon is a
            // square of that pixel size.
            val iconSize = imageView.context.resources.getDimensionPixelSize(com.velnemex.R.dimen.item_social_networks_icon_size)
            val layoutParam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParam.width = iconSize
            layoutParam.height = iconSize
            imageView.layoutParams = layoutParam

            imageView.setImageResource(socialNetwork.iconResId)
            // The click action runs in the animation's end block, so it fires about 150 ms after
            // the tap.
            imageView.setOnClickListenerWithDebounce {
                scaleAnimation(imageView) {
                    socialNetwork.clickAction.invoke()
                }
            }

            binding.socialNetworkContainer.addView(imageView)
        }
    }

    private fun scaleAnimation(
        view: View,
        endAction: (() -> Unit)? = null,
    ) {
        // Grows the view to 1.3 times its size over 150 ms. The end block then sets the scale
        // straight back to 1, with no reverse animation, before it calls endAction.
        view.animate()
            .setDuration(150)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withSafeEndAction(view.context, {
                view.scaleX = 1f
                view.scaleY = 1f
                endAction?.invoke()
            }).start()
    }
}
