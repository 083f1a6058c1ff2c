package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.TagView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.RefreshToastView

/**
 * Showcase fragment whose sample views are supplied to BaseViewListFragment through inflaterList.
 */
class ViewsListFragment: BaseViewListFragment() {

    /**
     * Each entry is a factory that builds a new View every time it is invoked. requireContext()
     * runs only at that point, so invoking a factory while the fragment is detached throws
     * IllegalStateException. The lazy delegate builds the list once, on first access, and reuses
     * it afterwards.
     */
    override val inflaterList: List<() -> View> by lazy {
        listOf(
            {
                // Built inline rather than through a viewsListItem function: a TagView with an
                // empty label, a custom color resource and the ic_star icon.
                TagView(requireContext()).apply {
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
            ::viewsListItem2,
            ::viewsListItem3,
            ::viewsListItem4,
            ::viewsListItem5,
            ::viewsListItem6,
            ::viewsListItem7,
            ::viewsListItem8,
            ::viewsListItem9,
            {
                // Same three texts as the next entry. Only the card passed to switchTo differs:
                // WARNING here, ALERT there. The chain's final result is what this factory
                // returns.
                RefreshToastView(requireContext())
                    .configure(
                        text2 = StringSource.String("Offer list up to date \uD83E\uDD73"),
                        text4 = StringSource.String("You haven\u2019t reload your offer list since 2 days. This list can be obsolete."),
                        text6 = StringSource.String("We are not able to refresh the offer list. Retry later \uD83D\uDE31")
                    )
                    .switchTo(RefreshToastView.RefreshToastCard.WARNING)
                    .show()
            },
            {
                RefreshToastView(requireContext())
                    .configure(
                        text2 = StringSource.String("Offer list up to date \uD83E\uDD73"),
                        text4 = StringSource.String("You haven\u2019t reload your offer list since 2 days. This list can be obsolete."),
                        text6 = StringSource.String("We are not able to refresh the offer list. Retry later \uD83D\uDE31")
                    )
                    .switchTo(RefreshToastView.RefreshToastCard.ALERT)
                    .show()
            },

// EXPAND & FOLD ____________________________________________________________________________________________________
            {
                // The same sentence is repeated three times so the text is far longer than the
                // five-line sample below. Both use moreMaxLines = 5 and lessMaxLines = 10.
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "Text",
                    textContent = "You can still request your cashback, as long as you\u2019ve bought these product within the dates in the offer T&Cs and You can still request your cashback, as long as you\u2019ve bought these product within the dates in the offer T&Cs and You can still request your cashback, as long as you\u2019ve bought these product within the dates in the offer T&Cs"
                )
            },
            {
                // Short single-sentence text, kept well under moreMaxLines = 5 lines.
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "under 5 lines",
                    textContent = "You can still request your cashback, ashin the dates in the offer T&Cs"
                )
            },
            {
                // Same short text as the previous entry, with one clickable span added. Its
                // handler only shows a toast.
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "under 5 lines with link",
                    textContent = "You can still request your cashback, ashin the dates in the offer T&Cs",
                    clickableSpans = listOf(
                        "conditions general d'utilisation" to  {
                            onClickToast("5 lines with link and click")
                        }
                    )
                )
            },
            {
                // The text has exactly five lines, "1" through "5", which equals moreMaxLines = 5.
                // This is the boundary case next to the six-line sample below.
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "5 lines",
                    textContent = "1\n 2\n 3\n 4\n 5"
                )
            },
            {
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "5 lines with 1 link and click",
                    textContent = "1\n 2\n 3\n 4\n 5",
                    clickableSpans = listOf(
                        "conditions general d'utilisation" to  {
                            onClickToast("5 lines with link and click")
                        }
                    )
                )
            },
            {
                // Six lines, one more than moreMaxLines = 5, so this text exceeds that limit by
                // exactly one line.
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "6 lines",
                    textContent = "1\n 2\n 3\n 4\n 5\n 6"
                )
            },
            {
                // Three spans, each paired with its own click handler. The distinct toast messages
                // show which of the three was tapped.
                MoreLessTextView(requireContext()).configure(
                    moreMaxLines = 5,
                    lessMaxLines = 10,
                    moreLabel = "6 lines with 3 link and click",
                    textContent = "1\n 2\n 3\n 4\n 5\n 6",
                    clickableSpans = listOf(
                        "first link" to  {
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

            ::viewsListItem19,
            ::viewsListItem20,
            ::viewsListItem21,
            ::viewsListItem22,
            ::viewsListItem23,
            ::viewsListItem24,
            ::viewsListItem25,
            ::viewsListItem26,
            ::viewsListItem27,
            ::viewsListItem28,
            ::viewsListItem29,
            ::viewsListItem30,
            ::viewsListItem31,
            ::viewsListItem32,
            ::viewsListItem33,
            ::viewsListItem34,
            ::viewsListItem35,
            ::viewsListItem36,
            ::viewsListItem37,
            ::viewsListItem38,
            ::viewsListItem39,
            ::viewsListItem40,
            ::viewsListItem41,
            ::viewsListItem42,
            ::viewsListItem43,
            ::viewsListItem44,
            ::viewsListItem45,
            ::viewsListItem46,

            ::viewsListItem47,
            ::viewsListItem48,
            ::viewsListItem49,
            ::viewsListItem50,
            ::viewsListItem51,
            ::viewsListItem52,
            ::viewsListItem53,
            ::viewsListItem54,
            ::viewsListItem55,
            ::viewsListItem56,
            ::viewsListItem57,
            ::viewsListItem58,
            ::viewsListItem59,
            ::viewsListItem60,
            ::viewsListItem61,
            ::viewsListItem62,
            ::viewsListItem63,

            ::viewsListItem64,
            ::viewsListItem65,
            ::viewsListItem66,
            ::viewsListItem67,
            ::viewsListItem68,
            ::viewsListItem69,
            ::viewsListItem70,
            ::viewsListItem71,
            ::viewsListItem72,
            ::viewsListItem73,
            ::viewsListItem74,
            ::viewsListItem75,
            ::viewsListItem76,
            ::viewsListItem77,
            ::viewsListItem78,
            ::viewsListItem79,

            )
    }

    companion object {
        /**
         * Creates the fragment with no arguments. Everything it shows comes from inflaterList.
         */
        fun newInstance() : ViewsListFragment {
            return ViewsListFragment()
        }
    }
}
