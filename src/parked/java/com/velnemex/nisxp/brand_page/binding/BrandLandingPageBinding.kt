/*
 * Data-binding adapters that fill a brand landing page's views from its data models: the header,
 * banner media, offer tiles, sticky footer and accordion list. Each adapter does nothing when its
 * model is null, so a view keeps its earlier content until data arrives. The two list adapters
 * clear their LinearLayout and rebuild one child per item on every call, so binding again replaces
 * the children rather than appending to them. Click and state callbacks come from the binding
 * expression and are handed directly to each child view.
 */
package com.velnemex.nisxp.brand_page.binding

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.velnemex.nisxp.brand_page.data.PageAccordion
import com.velnemex.nisxp.brand_page.data.PageFooter
import com.velnemex.nisxp.brand_page.data.PageHeader
import com.velnemex.nisxp.node.data.CornerOfferTile
import com.velnemex.nisxp.node.ui.TopHeaderView
import com.velnemex.nisxp.tools.clickWithDebounce
import com.velnemex.sparrow.actions.BrandLandingStickyBottom
import com.velnemex.sparrow.actions.tile.CornerVerticalTile
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.views.AccordionView
import com.velnemex.sparrow.views.ImageVideoView

@BindingAdapter("bind:initHeader")
fun TopHeaderView.initHeader(
    pageHeader: PageHeader?
) {
    // The first two arguments to show are always true, and only the third, the shareable flag,
    // comes from the header.
    pageHeader?.let { pHeader ->
        show(true, true, pageHeader.isShareable).setHeaderLogos(pageHeader.headerLogo)
    }
}

@BindingAdapter("bind:initBannerThumbnail")
fun ImageVideoView.initBannerThumbnail(
    either: ImageVideoView.Either?
) {
    either?.let {
        // Visibility is turned on only after the media is configured, and a null value leaves
        // visibility unchanged.
        configure(it).configureVisibility(true)
    }
}

@BindingAdapter(value = ["bind:initPageOffers", "bind:initHeartAction", "bind:initClickAction"])
fun LinearLayout.initPageOffers(
    offers: List<CornerOfferTile>?,
    heartAction: (CornerOfferTile, Boolean) -> Unit,
    clickAction: (CornerOfferTile, Int) -> Unit
) {
    // Clearing first means a rebind replaces the old tiles. An empty list leaves the layout empty,
    // while a null list keeps the existing tiles.
    offers?.let { tiles ->
        removeAllViews()
        // The captured index goes to clickAction, so for example the third offer reports 2.
        tiles.forEachIndexed { index, cornerOfferTile ->
            addView(
                CornerVerticalTile(this.context).configure(
                    cornerOfferTile.offerTitle,
                    cornerOfferTile.offerSubtitle,
                    cornerOfferTile.offerPicture,
                    cornerOfferTile.clippable,
                    false
                ).apply {
                    isClipped = cornerOfferTile.isClipped
                    addTags(cornerOfferTile.tags)
                    cornerLabel = cornerOfferTile.promotionText
                    // Greyed-out offers lose saturation but still receive both click handlers.
                    if (cornerOfferTile.isGreyedOut) removeSaturation()
                    setOnHeartClick { heartAction(cornerOfferTile, it) }
                    // Heart clicks forward the boolean from setOnHeartClick, while tile clicks
                    // forward the position.
                    clickWithDebounce { clickAction(cornerOfferTile, index) }
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // The cast requires the tile to already hold MarginLayoutParams, or it
                        // throws a ClassCastException. A margin of 4 dp, converted to pixels, is
                        // applied on all four sides.
                        fromDpToPx(4).let { margin ->
                            setMargins(margin, margin, margin, margin)
                        }
                    }.also {
                        // The params are assigned back so the view picks up the changed margins.
                        layoutParams = it
                    }
                }
            )
        }
    }
}

@BindingAdapter(value = ["bind:initFooter", "bind:initOnClickAction"])
fun BrandLandingStickyBottom.initFooter(
    pageFooter: PageFooter?,
    onClickAction: () -> Unit
) {
    // buttonDeeplink is not passed here. Only the texts, the visibility flag and the callback
    // reach configure.
    pageFooter?.let {
        configure(
            pageFooter.buttonText,
            pageFooter.promoText,
            pageFooter.descriptionText,
            pageFooter.isShowing,
            onClickAction
        )
    }
}


@BindingAdapter(value = ["bind:initAccordions", "bind:onStateChangeAction"])
fun LinearLayout.initAccordions(
    accordions: List<PageAccordion>?,
    onStateChangeAction: (Boolean) -> Unit
) {
    accordions?.let { accords ->
        removeAllViews()
        accords.forEachIndexed { index, accordion ->
            addView(
                AccordionView(this.context).configure(
                    accordion.title,
                    accordion.either,
                    accordion.description,
                    accordion.hyperlink,
                    accordion.isOpen
                ).apply {
                    // Every accordion shares one callback, so the receiver gets the new boolean
                    // state but not which accordion changed.
                    this.onStateChangeAction = onStateChangeAction
                    // Don't show divider on the last element.
                    if (index in (0..accords.size - 2)) {
                        // With three accordions the range is 0..1, so indices 0 and 1 get
                        // dividers. With one accordion the range 0..-1 is empty.
                        showDivider()
                    }
                }
            )
        }
    }
}
