/*
 * Renders a list of ProfileViewData as a vertical stack of child views, in list order. Each call
 * to configure rebuilds the stack from scratch. It dispatches on each element's type to a builder
 * that creates the widget, sets its layout params and click handling, and appends it. Menu rows
 * also append a thin divider, so the child count can exceed the list size.
 */
package com.velnemex.ui.feature.profile.help.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import com.velnemex.sdk.R
import com.velnemex.sparrow.atoms.EitherConfiguration
import com.velnemex.sparrow.atoms.SparrowLabelButton
import com.velnemex.sparrow.atoms.SparrowMenuItem
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.help.home.model.ProfileViewData
import org.koin.core.component.KoinComponent

class ProfileLinearLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Both heights are in dp and are converted to pixels with fromDpToPx when the views are built.
     */
    companion object {
        private const val SEPARATOR_HEIGHT_DP = 1
        private const val VIEW_HEIGHT_DP = 200
    }

    fun configure(profileDataList: List<ProfileViewData>) {
        // Clearing first means a repeated call replaces the content instead of appending a second
        // copy.
        removeAllViews()
        profileDataList.forEach { profileData ->
            when (profileData) {
                is ProfileViewData.IllustrationHeader -> addIllustration(profileData)
                is ProfileViewData.MenuItem -> addMenuItem(profileData)
                is ProfileViewData.LabelButton -> addLabelButton(profileData)
                is ProfileViewData.MarketSelector -> addMarketSelector(profileData)
                is ProfileViewData.Space -> addSpace(profileData)
            }
        }
    }

    /**
     * The button wraps its content and is centered horizontally instead of stretched. Its title is
     * passed as literal text, not a resource id, and its color is always the warning color.
     */
    private fun addLabelButton(labelButton: ProfileViewData.LabelButton) {
        val sparrowLabelButtonConfiguration = EitherConfiguration.create(
            StringSource.String(labelButton.title),
            context.getColor(R.color.ios_warning_color),
            labelButton.iconRes
        )
        val sparrowLabelButton = SparrowLabelButton(context)
        // The click only forwards to the data's lambda, so the behavior belongs to whoever built
        // the data.
        sparrowLabelButton.setOnClickListener { labelButton.actionOnClick() }
        sparrowLabelButton.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        sparrowLabelButton.configure(sparrowLabelButtonConfiguration)
        addView(sparrowLabelButton)
    }

    private fun addMarketSelector(marketSelector: ProfileViewData.MarketSelector) {
        val sparrowMarketSelectorData = SparrowMarketSelectorView.MarketSelectorData(
            marketName = StringSource.String(marketSelector.countryName),
            marketFlag = DrawableSource.Res(value = marketSelector.countryFlag)
        )
        // The selector spans the full width with a spacing_md margin at each end, unlike the menu
        // rows, which run edge to edge.
        val marketSelectorView = SparrowMarketSelectorView(context).configure(sparrowMarketSelectorData)
        marketSelectorView.setOnClickListener { marketSelector.actionOnClick() }
        marketSelectorView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = marketSelectorView.resources.getDimensionPixelSize(R.dimen.spacing_md)
            marginEnd = marketSelectorView.resources.getDimensionPixelSize(R.dimen.spacing_md)
        }
        addView(marketSelectorView)
    }

    private fun addSpace(space: ProfileViewData.Space) {
        val verticalSpace = Space(context)
        verticalSpace.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            verticalSpace.context.resources.getDimensionPixelSize(space.heightRes)
        )
        addView(verticalSpace)
    }

    private fun addIllustration(illustration: ProfileViewData.IllustrationHeader) {
        // The box is VIEW_HEIGHT_DP high whatever the image's size, and the image is drawn inside
        // it with ImageView's default scale type.
        val illustrationLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            VIEW_HEIGHT_DP.fromDpToPx()
        ).apply {
            gravity = Gravity.CENTER
        }
        val illustrationImage = ImageView(context).apply {
            layoutParams = illustrationLayoutParams
            setImageResource(illustration.iconRes)
        }
        addView(illustrationImage)
    }

    private fun addMenuItem(menuItem: ProfileViewData.MenuItem) {
        // Each row is 48 dp high and full width; its title goes in as a resource id, unlike label
        // buttons.
        val menuItemLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            48.fromDpToPx()
        )
        val profileMenuItem = SparrowMenuItem(context).apply {
            layoutParams = menuItemLayoutParams
            setIconRes(menuItem.iconRes)
            setTitleSource(StringSource.Res(menuItem.titleRes))
            setOnClickListener { menuItem.actionOnClick() }
            setBadgeVisibility(menuItem.badgeIsVisible)
        }
        addView(profileMenuItem)
        // A 1 dp divider follows every menu row, including the last, so five rows add ten
        // children.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            SEPARATOR_HEIGHT_DP.fromDpToPx()
        )
        val menuSeparator = View(context).apply {
            setLayoutParams(layoutParams)
            // The divider's only content is its background color, the divider color from the sdk R
            // class.
            setBackgroundColor(context.getColor(R.color.ios_divider_color))
        }
        addView(menuSeparator)
    }
}
