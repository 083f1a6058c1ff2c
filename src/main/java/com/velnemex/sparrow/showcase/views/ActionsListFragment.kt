/*
 * Builds a showcase screen by giving the base list fragment a fixed, ordered list of view
 * factories, each typed as a function returning a View. Some entries are inline lambdas that build
 * and configure a view on the spot. The others are provider objects that get this fragment so they
 * can reach its context. Every inline lambda calls requireContext(), which throws if the fragment
 * is not attached, so the factories must only be invoked while the fragment has a context.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.actions.cbb.CBbTileNotificationView
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType

/**
 * This Showcase will regroup all Actions button and view.
 */
class ActionsListFragment : BaseViewListFragment() {

    companion object {

        /**
         * Returns a fresh fragment with no arguments bundle, since the screen needs no input to
         * build its list.
         */
        fun newInstance(): ActionsListFragment {
            return ActionsListFragment()
        }

    }

    /**
     * The lazy delegate builds the list once, on first read, and caches it. Because the entries
     * are factories rather than views, each call to an entry creates a new view. Building the list
     * does not touch the context; only invoking an entry does.
     */
    override val inflaterList: List<() -> View> by lazy {
        // Inline lambdas and provider objects are mixed freely here. The provider classes must
        // themselves be () -> View to fit this list type.
        listOf(
            {
                // The result of configure is returned as the list's View
                CBbTileNotificationView(requireContext()).configure(
                    "https://images.example/public/offers/header/19-1527756006.jpeg?1527756006",
                    StringSource.String("Notification"),
                    requireContext().getColor(R.color.yellow500),
                    true,
                    CashbackBoostStateType.CashbackBoostProgress(
                        1f,
                        3,
                        requireContext().getColor(R.color.turquoise300)
                    )
                )
            },
            CBbTileProvider(this),
            CashbackBoostTextTileItem(this),
            CashbackBoostButtonProvider(this),
            TeaserBottomSheetRating4(this),
            TeaserBottomSheetNoRating(this),
            TeaserBottomSheetRating2(this),
            TeaserBottomSheetInflater(this),
            MainHeaderProvider(this),
            {
                // apply hands back the MainHeaderView itself. The first lambda differs: it returns
                // whatever configure returns.
                MainHeaderView(requireContext()).apply {
                    // LabelWithSwitch takes a title, two switch labels and two callbacks. Each
                    // callback shows a short toast naming its own option, which makes it clear
                    // which side of the switch fired.
                    configure(
                        MainHeaderView.Header.LabelWithSwitch(
                            StringSource.String("Purchases") ,
                            StringSource.String("En magasin"),
                            StringSource.String("En ligne"),
                            { makeText(requireContext(), "En magasin", LENGTH_SHORT).show() },
                            { makeText(requireContext(), "En ligne", LENGTH_SHORT).show() }
                        )
                    )
                }
            },
            {
                // The Label variant carries only a title, so no callbacks are wired for this
                // header.
                MainHeaderView(requireContext()).apply {
                    configure(
                        MainHeaderView.Header.Label(
                            StringSource.String("Loyalty cards")
                        )
                    )
                }
            },
            {
                // LogoWithSwitch has the same shape as LabelWithSwitch minus the title. Here it is
                // shown with the first of three label sets.
                MainHeaderView(requireContext()).apply {
                    configure(
                        MainHeaderView.Header.LogoWithSwitch(
                            StringSource.String("En magasin"),
                            StringSource.String("En ligne"),
                            { makeText(requireContext(), "En magasin", LENGTH_SHORT).show() },
                            { makeText(requireContext(), "En ligne", LENGTH_SHORT).show() }
                        )
                    )
                }
            },
            {
                // Same LogoWithSwitch header as above, shown with a second pair of labels and
                // matching toasts.
                MainHeaderView(requireContext()).apply {
                    configure(
                        MainHeaderView.Header.LogoWithSwitch(
                            StringSource.String("In-Store"),
                            StringSource.String("Online"),
                            { makeText(requireContext(), "In-Store", LENGTH_SHORT).show() },
                            { makeText(requireContext(), "Online", LENGTH_SHORT).show() }
                        )
                    )
                }
            },
            {
                // Same LogoWithSwitch header again, shown with a third label pair.
                MainHeaderView(requireContext()).apply {
                    configure(
                        MainHeaderView.Header.LogoWithSwitch(
                            StringSource.String("In de winkel"),
                            StringSource.String("Online"),
                            { makeText(requireContext(), "In de winkel", LENGTH_SHORT).show() },
                            { makeText(requireContext(), "Online", LENGTH_SHORT).show() }
                        )
                    )
                }
            },
            {
                // LogoWithActionButton pairs a label with a drawable icon button. Its single
                // callback shows a toast when the button is tapped.
                MainHeaderView(requireContext()).apply {
                    configure(
                        MainHeaderView.Header.LogoWithActionButton(
                            StringSource.String("Label"),
                            ImageSource.Drawable(R.drawable.ic_money_bag),
                            { makeText(requireContext(), "click ActionButton", LENGTH_SHORT).show() }
                        )
                    )
                }
            },
            MainHeaderLogoProvider(this),
            ButtonListItem(this),
            VelnemexButtonProvider(this),
            CashbackRequestButtonProvider(this),
            CheckBarcodeButtonProvider(this),
            TinyOfferWithTagsProvider(this),
            TinyOfferWithTagsNoDeleteProvider(this),
            TinyOfferExpiredWithTagsProvider(this),
            TinyOfferExpiredWithoutTagsProvider(this),
            MainCarouselInflater(this),
            MainCarouselProvider(this),
            TextFieldListItem(this),
            SearchBarListItem(this),
            SearchBarProvider(this),
            SelectorListItem(this),
            MarketSelectorListItem(this),
            SwitchProvider(this),
            LongTitleSwitchProvider(this),
            SwitchFieldRequirementProvider(this),
            ServiceConnectorListProvider(this),
            MapLegendProvider(this),
            SettingsMenuItemProvider(this)
        )
    }
}
