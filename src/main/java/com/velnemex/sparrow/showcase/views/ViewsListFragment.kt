/*
 * Builds a showcase screen by giving its base fragment an ordered list of factories, each
 * producing one sample View. Some entries are inline lambdas that build a TagView, a
 * RefreshToastView or a MoreLessTextView. The rest are sample objects constructed with this
 * fragment; to fit in a List<() -> View> each of them must itself be a function type returning a
 * View. The list is built lazily once, and the factories call requireContext(), so they work only
 * while the fragment is attached to a context.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.TagView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.RefreshToastView

/**
 * The only member overridden here is inflaterList, so how and when the factories are invoked is
 * left to BaseViewListFragment.
 */
class ViewsListFragment: BaseViewListFragment() {

    /**
     * The lazy delegate builds the list once, on first read, and caches it. Building the list only
     * creates the lambdas and sample objects. The inline lambdas reach the context only when
     * invoked, so reading the list before attachment is fine and only invoking an inline factory
     * needs an attached fragment.
     */
    override val inflaterList: List<() -> View> by lazy {
        // Samples appear here in a fixed order, and every sample object receives this fragment as
        // its only constructor argument.
        listOf(
            {
                // The tag uses an empty string source for its text, a custom colour resource and a
                // star drawable as a resource icon. The two remaining arguments are passed as 0
                // and null.
                TagView(requireContext()).apply {
                    // Because apply returns its receiver, the lambda yields the configured TagView
                    // itself rather than whatever setup returns.
                    setup(
                        OfferTagUIItem(
                            StringSource.String(""),
                            OfferTagUIItem.ColorType.Custom(R.color.clubContentPrimary),
                            0,
                            OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_star),
                            null
                        )
                    )
                }
            },
            NewTagView(this),
            TagViewWithUrlIcon(this),
            NotchedBulletTextViewMultiLineSample(this),
            OfferDetailTagsCardSample(this),
            WarningAttentionItem(this),
            WarningWithImageItem(this),
            RefreshToastSuccessSample(this),
            {
                // configure, switchTo and show are chained, so each returns the object the next
                // call is made on. The lambda's result is the value of show(), which the list type
                // requires to be a View. This sample uses the WARNING card.
                RefreshToastView(requireContext())
                    .configure(
                        successText = StringSource.String("Offer list up to date \uD83E\uDD73"),
                        warningText = StringSource.String("You haven\u2019t reload your offer list since 2 days. This list can be obsolete."),
                        alertText = StringSource.String("We are not able to refresh the offer list. Retry later \uD83D\uDE31")
                    )
                    .switchTo(RefreshToastView.RefreshToastCard.WARNING)
                    .show()
            },
            {
                // The three texts are identical to those in the previous sample, so the two
                // samples differ only in the card chosen, ALERT here instead of WARNING.
                RefreshToastView(requireContext())
                    .configure(
                        successText = StringSource.String("Offer list up to date \uD83E\uDD73"),
                        warningText = StringSource.String("You haven\u2019t reload your offer list since 2 days. This list can be obsolete."),
                        alertText = StringSource.String("We are not able to refresh the offer list. Retry later \uD83D\uDE31")
                    )
                    .switchTo(RefreshToastView.RefreshToastCard.ALERT)
                    .show()
            },

// EXPAND & FOLD ____________________________________________________________________________________________________
            {
                // The same sentence is repeated three times so the text is far longer than the
                // five-line sample below. Both use minLines = 5 and maxLines = 10.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "Text",
                    secondaryText = "You can still request your cashback, as long as you\u2019ve bought these product within the dates in the offer T&Cs and You can still request your cashback, as long as you\u2019ve bought these product within the dates in the offer T&Cs and You can still request your cashback, as long as you\u2019ve bought these product within the dates in the offer T&Cs"
                )
            },
            {
                // Short single-sentence text, kept well under minLines = 5 lines.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "under 5 lines",
                    secondaryText = "You can still request your cashback, ashin the dates in the offer T&Cs"
                )
            },
            {
                // This uses the same short text as the previous sample and adds
                // extraAndClickActions, a list of pairs that each map a link text to the lambda
                // run when it is clicked.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "under 5 lines with link",
                    secondaryText = "You can still request your cashback, ashin the dates in the offer T&Cs",
                    extraAndClickActions = listOf(
                        "conditions general d'utilisation" to  {
                            // The click lambda captures this fragment and runs only on a click,
                            // not when the view is built. Its message is shared with the five-line
                            // linked sample.
                            onClickToast("5 lines with link and click")
                        }
                    )
                )
            },
            {
                // The text has exactly five lines, "1" through "5", which equals minLines = 5.
                // This is the boundary case next to the six-line sample below.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "5 lines",
                    secondaryText = "1\n 2\n 3\n 4\n 5"
                )
            },
            {
                // This sample pairs the five-line boundary text with one clickable link, so the
                // boundary case can be compared with and without an action.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "5 lines with 1 link and click",
                    secondaryText = "1\n 2\n 3\n 4\n 5",
                    extraAndClickActions = listOf(
                        "conditions general d'utilisation" to  {
                            // The message is the same as the one in the shorter linked sample, so
                            // the toast alone does not show which of the two was tapped.
                            onClickToast("5 lines with link and click")
                        }
                    )
                )
            },
            {
                // Six lines, one more than minLines = 5, so this text exceeds that limit by
                // exactly one line.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "6 lines",
                    secondaryText = "1\n 2\n 3\n 4\n 5\n 6"
                )
            },
            {
                // The six-line text that goes one line past minLines carries three links here. The
                // pairs are given in list order, first to third.
                MoreLessTextView(requireContext()).configure(
                    minLines = 5,
                    maxLines = 10,
                    mainText = "6 lines with 3 link and click",
                    secondaryText = "1\n 2\n 3\n 4\n 5\n 6",
                    extraAndClickActions = listOf(
                        "first link" to  {
                            // Each of the three links shows its own message, so the toast tells
                            // which pair's lambda ran.
                            onClickToast("6 lines with 1st link and click")
                        },
                        "second link" to  {
                            onClickToast("6 lines with 2nd link and click")
                        },
                        "third link" to  {
                            onClickToast("6 lines with 3rd link and click")
                        }
                    )
                )
            },

            AccordionItem(this),
            AccordionViewProvider(this),
            AccordionViewSample(this),
            BannersSample(this),
            ElevationPreviewView(this),
            PartiallyColoredTextViewSample(this),
            ProgressBarDefaultView(this),
            ProgressBarHalfStepView(this),
            ProgressBarOneStepView(this),
            ProgressBarTwoStepView(this),
            ProgressBarStepFourView(this),
            VelnemexClubProgressBarSample(this),
            ReferralTrackingBarAt0(this),
            ReferralTrackingBarAt10(this),
            ReferralTrackingBarAt20(this),
            ReferralTrackingBarAt30(this),
            ReferralTrackingBarAt40(this),
            ReferralTrackingBarAt50(this),
            ReferralTrackingBarAt60(this),
            ReferralTrackingBarAt70(this),
            ReferralTrackingBarAt80(this),
            ReferralTrackingBarAt90(this),
            ReferralTrackingBarAt100(this),
            ReferralDashboardViewSample(this),
            ReferralActiveFriendViewSample(this),
            ReferralFriendsHeaderInactive(this),
            ReferralFriendsHeaderActive(this),
            ReferralFriendListViewSample(this),
            TutorialSlideLocalDrawable(this),
            TutorialSlideRemoteImage(this),
            OfferActionBarItem(this),
            PromoCodeActionBar(this),
            PromoCodeDefaultActionBar(this),
            PromoCodeLeftActionBar(this),
            PromoCodeOnlyActionBar(this),
            StarButtonsActionBar(this),
            StarClipActionBar(this),
            StarEligibilityActionBar(this),
            OfferVariationIndicatorSample(this),
            ReviewHeaderSample(this),
            OfferReviewsItem(this),
            OfferUserReviewSample(this),
            OfferUserReviewMinimalSample(this),

            UserReviewItem(this),
            UserReviewMaxLinesItem(this),
            UserReviewNoelItem(this),
            SectionTitleHeaderTopPicks(this),
            SectionTitleHeaderUsedOffers(this),
            SectionTitleHeaderWithSubtitles(this),
            EndedProductsHeader(this),
            EndedProductsHeaderWithCount(this),
            ProfileSavingsItemSample(this),
            ProfileSectionTitleSample(this),
            SelectionIncentiveViewSample(this),
            TopBarSample(this),
            WebStoreRecyclerViewSample(this),
            AutreCarteItem(this),
            BanqueDevItem(this),
            CreerAabbItem(this),

            )
    }

    /**
     * The companion gives callers a factory, so they can create the fragment without calling the
     * constructor directly.
     */
    companion object {
        /**
         * This returns a new instance on every call with no arguments bundle. All of the content
         * comes from inflaterList, not from arguments.
         */
        fun newInstance() : ViewsListFragment {
            return ViewsListFragment()
        }
    }
}
