/*
 * Rebuilds the profile screen's children from a list of ProfileViewData entries, in list order.
 * Each entry produces one widget; a menu item also gets a separator below it. configure clears the
 * existing children first, so each call replaces the content instead of appending to it. Each
 * entry type goes to its own add method, which creates the widget, sets its layout params and
 * colours, wires clicks to the entry's actionOnClick and appends it. Sizes come either from dp
 * constants passed through fromDpToPx or from dimension resources carried in the entry.
 */
package com.velnemex.features.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.features.profile.data.ProfileViewData
import com.velnemex.sparrow.atoms.ProfileMenuItem
import com.velnemex.sparrow.atoms.SparrowLabelButton
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.getColorCompat
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import org.koin.core.component.KoinComponent

class ProfileLinearLayout(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), KoinComponent {

    companion object {
        /**
         * Thickness in dp of the divider drawn under each menu item.
         */
        private const val SEPARATOR_HEIGHT_DP = 1
        /**
         * Fixed height in dp of the illustration header image.
         */
        private const val VIEW_HEIGHT_DP = 200
    }

    /**
     * The list order is the display order; an empty list leaves the layout with no children.
     */
    fun configure(profileDataList: List<ProfileViewData>) {
        // Without this, a second call to configure would show every entry twice.
        removeAllViews()
        profileDataList.forEach { viewData ->
            when (viewData) {
                is ProfileViewData.IllustrationHeader -> addIllustration(viewData)
                is ProfileViewData.MenuItem -> addMenuItem(viewData)
                is ProfileViewData.LabelButton -> addLabelButton(viewData)
                is ProfileViewData.MarketSelector -> addMarketSelector(viewData)
                is ProfileViewData.VersionFooter -> addVersion(viewData)
                is ProfileViewData.Space -> addSpace(viewData)
            }
        }
    }

    private fun addLabelButton(labelButton: ProfileViewData.LabelButton) {
        val labelButtonWidget = SparrowLabelButton(context)
        labelButtonWidget.setDrawableRes(labelButton.iconRes)
        labelButtonWidget.setText(labelButton.title)
        // The widget holds no click logic of its own; it only forwards to the entry's lambda.
        labelButtonWidget.setOnClickListener { labelButton.actionOnClick.invoke() }
        // Wraps to its natural size, with layout gravity centring it horizontally in the parent.
        labelButtonWidget.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
        // Resolves the colour resource to a colour int before passing it to the button.
        labelButtonWidget.setEnabledColor(
            ContextCompat.getColor(
                labelButtonWidget.context,
                R.color.nisxp_bohemian_rhapsody
            )
        )
        addView(labelButtonWidget)
    }

    private fun addMarketSelector(marketSelector: ProfileViewData.MarketSelector) {
        val marketSelectorWidget = SparrowMarketSelectorView(context)
        marketSelectorWidget.setMarket(marketSelector.countryName, marketSelector.countryFlag)
        marketSelectorWidget.setOnClickListener { marketSelector.actionOnClick.invoke() }
        marketSelectorWidget.setTextColor(R.color.nisxp_back_in_black)
        marketSelectorWidget.setAllCaps(false)
        marketSelectorWidget.setChevronColor(R.color.nisxp_back_in_black)
        // Fills the width, minus sparrow_spacing_m on both the start and end sides.
        marketSelectorWidget.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    marginStart = marketSelectorWidget.resources.getDimensionPixelSize(R.dimen.sparrow_spacing_m)
                    marginEnd = marketSelectorWidget.resources.getDimensionPixelSize(R.dimen.sparrow_spacing_m)
                }
        addView(marketSelectorWidget)
    }

    private fun addSpace(viewData: ProfileViewData.Space) {
        addView(Space(context).apply {
            // getDimensionPixelSize rounds to whole pixels, and heightRes must name a dimension
            // resource or the lookup throws Resources.NotFoundException.
            layoutParams =
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(viewData.heightRes)
                )
        })
    }

    private fun addIllustration(illustrationHeader: ProfileViewData.IllustrationHeader) {
        // Full width at a fixed height, so every illustration takes the same vertical space
        // whatever its aspect ratio.
        val layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            fromDpToPx(VIEW_HEIGHT_DP)
        ).apply {
            gravity = Gravity.CENTER
        }

        val imageView = ImageView(context).apply {
            this.layoutParams = layoutParams
            setImageResource(illustrationHeader.iconRes)
        }
        addView(imageView)
    }

    private fun addMenuItem(viewData: ProfileViewData.MenuItem) {
        val menuItem = ProfileMenuItem(context).apply {
            // Plain ViewGroup.LayoutParams carry no gravity or margins, so the item sits flush at
            // full width.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setIconRes(viewData.iconRes)
            setTitle(viewData.title)
            setOnClickListener { viewData.actionOnClick.invoke() }
            setBadgeVisibility(viewData.badgeIsVisible)
        }
        // Every menu item gets its own separator, including the last one in the list.
        addView(menuItem)

        val separatorView = View(context)
        val separatorHeight = fromDpToPx(SEPARATOR_HEIGHT_DP)
        separatorView.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight)
        separatorView.setBackgroundColor(
            getColorCompat(
                separatorView.context,
                R.color.nisxp_text_quaternary
            )
        )
        addView(separatorView)
    }

    private fun addVersion(version: ProfileViewData.VersionFooter) {
        // Wrapping the context with R.style.Caption makes that style the text view's theme; the
        // colour set below overrides any text colour it supplies.
        val view = AppCompatTextView(ContextThemeWrapper(context, R.style.Caption)).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // This is the text's own gravity, which centres the version string inside the
            // full-width view.
            gravity = Gravity.CENTER
            setTextColor(getColorCompat(context, R.color.nisxp_text_primary))
            text = version.versionName
        }
        addView(view)
    }

}
