/*
 * Data binding adapters that push brand landing page model objects into custom views. Each adapter
 * does nothing when its model is null, leaving the view as it was, and otherwise forwards the
 * model's fields to the view's configure or show calls.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.velnemex.sparrow.actions.BrandLandingStickyBottom
import com.velnemex.sparrow.views.AccordionView
import com.velnemex.sparrow.views.ImageVideoView
import com.velnemex.ui.feature.brandLandingPage.model.PageAccordion
import com.velnemex.ui.feature.brandLandingPage.model.PageFooter
import com.velnemex.ui.feature.brandLandingPage.model.PageHeader
import com.velnemex.ui.feature.node.view.TopHeaderView

@BindingAdapter("bind:initHeader")
fun TopHeaderView.initHeader(pageHeader: PageHeader?) {
    pageHeader?.let {
        // The header logos are assigned on the object that show returns, so they are set only when
        // a header is bound.
        show(true,
            true, it.isShareable).headerLogos = it.headerLogo
    }
}

@BindingAdapter("bind:initBannerThumbnail")
fun ImageVideoView.initBannerThumbnail(either: ImageVideoView.Either?) {
    either?.let { configure(it).configureVisibility(true) }
}

/**
 * Both attributes must be set in the layout for this adapter to run, since requireAll defaults to
 * true.
 */
@BindingAdapter("bind:initFooter", "bind:initOnClickAction")
fun BrandLandingStickyBottom.initFooter(pageFooter: PageFooter?, onClickAction: (()->Unit)?) {
    pageFooter?.let {
        configure(it.buttonText, it.promoText, it.descriptionText, it.isShowing, onClickAction)
    }
}

@BindingAdapter("bind:initAccordions", "bind:onStateChangeAction")
fun LinearLayout.initAccordions(accordions: List<PageAccordion>?, onStateChangeAction: ((isOpen: Boolean)->Unit)?) {
    // A null list keeps the current children, while an empty list clears them all.
    accordions?.let { accs ->
        removeAllViews()
        // With three accordions, indices 0 and 1 fall in 0..1 and get dividers, but index 2 does
        // not.
        accs.forEachIndexed { ind, pageAccordion ->
            addView(
                AccordionView(context).configure(
                    pageAccordion.title,
                    pageAccordion.either,
                    pageAccordion.description,
                    pageAccordion.hyperlink,
                    pageAccordion.isOpen,
                ).apply {
                    // Every accordion gets the same callback.
                    setOnStateChangeAction(onStateChangeAction)
                    // Every accordion but the last gets a divider
                    if (ind in 0..(accs.size - 2)) {
                        showDivider()
                    }
                }
            )
        }
    }
}
