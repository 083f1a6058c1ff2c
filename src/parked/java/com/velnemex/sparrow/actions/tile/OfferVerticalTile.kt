/*
 * An offer tile that adds a brand logo and up to three friend avatars above the shared vertical
 * tile content, loading each image URL with Glide. Its inflated top section is placed into the
 * base tile's top container, and its tag list is handed to a VerticalTagManager so the inherited
 * tag methods work. Each URL property touches its view only when the value changes, so assigning
 * the same URL again reloads nothing. configure fills the base fields first and then sets the
 * logo.
 */
package com.velnemex.sparrow.actions.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.VerticalTagManager
import com.velnemex.sparrow.databinding.ViewOfferVerticalTileTopBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.removeSaturation

class OfferVerticalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalTile(context, attrs, defStyleAttr) {

    private val binding: ViewOfferVerticalTileTopBinding = ViewOfferVerticalTileTopBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    var brandLogoUrl: String = ""
        set(value) {
            if (value != field) {
                field = value
                // A blank logo URL collapses the view with GONE, so it takes no space; because the
                // initial value is already empty, assigning an empty string before any other value
                // leaves the view as the layout declares it.
                if (value.isBlank()) {
                    binding.ivBrandLogo.visibility = View.GONE
                } else {
                    binding.ivBrandLogo.visibility = View.VISIBLE
                    Glide.with(binding.ivBrandLogo).load(value).into(binding.ivBrandLogo)
                }
            }
        }

    var facebookFirstIconUrl: String? = null
        set(value) {
            if (value != field) {
                field = value
                // Unlike the logo, a missing avatar uses INVISIBLE, which keeps its slot so the
                // other avatars stay in place; null and blank are treated alike.
                if (value.isNullOrBlank()) {
                    binding.ivFacebookFriendOne.visibility = View.INVISIBLE
                } else {
                    binding.ivFacebookFriendOne.visibility = View.VISIBLE
                    Glide.with(binding.ivFacebookFriendOne).load(value).into(binding.ivFacebookFriendOne)
                }
            }
        }

    var facebookSecondIconUrl: String? = null
        set(value) {
            if (value != field) {
                field = value
                if (value.isNullOrBlank()) {
                    binding.ivFacebookFriendTwo.visibility = View.INVISIBLE
                } else {
                    binding.ivFacebookFriendTwo.visibility = View.VISIBLE
                    Glide.with(binding.ivFacebookFriendTwo).load(value).into(binding.ivFacebookFriendTwo)
                }
            }
        }

    var facebookThirdIconUrl: String? = null
        set(value) {
            if (value != field) {
                field = value
                if (value.isNullOrBlank()) {
                    binding.ivFacebookThreeView.visibility = View.INVISIBLE
                } else {
                    binding.ivFacebookThreeView.visibility = View.VISIBLE
                    Glide.with(binding.ivFacebookThreeView).load(value).into(binding.ivFacebookThreeView)
                }
            }
        }

    init {
        // Fixed card size from dimension resources, unlike the corner tile's switchable sizing.
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimension(R.dimen.vertical_tile_width).toInt(),
            resources.getDimension(R.dimen.vertical_tile_height).toInt()
        )
        setRadius(resources.getDimension(R.dimen.tile_corner_radius))
        verticalTagManager = VerticalTagManager(binding.rvTags, paddingSize = 4.fromDpToPx())
        addToParent(binding.root)
    }

    override fun removeSaturation() {
        super.removeSaturation()
        // The brand logo lives in this subclass's own binding, so the base desaturation does not
        // reach it.
        binding.ivBrandLogo.removeSaturation()
    }

    fun configure(
        title: String,
        description: String = "",
        logoUrl: String,
        iconUrl: String,
        clippable: Boolean = true
    ) = (super.configure(title, description, iconUrl, clippable) as OfferVerticalTile).apply {
        brandLogoUrl = logoUrl
    }
}
