/*
 * Turns a fixed list of three tutorial steps into slide data, made of a title, a subtitle and an
 * image, and passes it to the view when the view is created. Each text comes either from a string
 * resource id or from literal text, and any other kind of TextContent gives null. Every slide
 * after the first has its title formatted together with its list index.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.R
import com.velnemex.core.models.entities.ui.TextContent
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.data.TutorialSlideData
import com.velnemex.features.preferences.iviews.ITutorialSlideshowView

class TutorialSlideshowPresenter(
    view: ITutorialSlideshowView,
    private val stringProvider: IStringProvider
) : BasePresenter<ITutorialSlideshowView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        mView.showData(createTutorialSlideDataList())
    }

    private fun createTutorialSlideDataList(): List<TutorialSlideData> =
        tutorialStepList.mapIndexed { index, step ->
            TutorialSlideData(
                createSlideTitle(index, step.headerContent),
                createSlideSubtitle(step.footerContent),
                step.image
            )
        }

    /**
     * The index is the step's position in tutorialStepList, starting at 0.
     */
    private fun createSlideTitle(index: Int, headerContent: TextContent): String? {
        val rawHeaderText = when (headerContent) {
            is TextContent.Identifier -> stringProvider.getString(headerContent.stringId)
            is TextContent.StringText -> headerContent.text
            else -> return null
        }
        // The first slide shows its header text unchanged. For example, the Refund step at index 2
        // is formatted as getString(tutorial_item_primary_text, 2, resolved header).
        return if (index != 0) {
            stringProvider.getString(R.string.tutorial_item_primary_text, index, rawHeaderText)
        } else {
            rawHeaderText
        }
    }

    /**
     * This resolves text the same way as the title but is never numbered.
     */
    private fun createSlideSubtitle(footerContent: TextContent): String? =
        when (footerContent) {
            is TextContent.Identifier -> stringProvider.getString(footerContent.stringId)
            is TextContent.StringText -> footerContent.text
            else -> null
        }

    companion object {

        /**
         * The order of this list sets both the slide order and the numbering, so Purchase is the
         * only title shown without an index.
         */
        private val tutorialStepList
                : List<TutorialStep> = listOf(
            TutorialStep.Purchase(R.string.presentation_primary_buy_label, R.string.presentation_secondary_buy_label),
            TutorialStep.TakePicture(
                R.string.presentation_primary_picture_label,
                R.string.presentation_secondary_picture_label
            ),
            TutorialStep.Refund(
                R.string.presentation_primary_refund_label,
                R.string.presentation_secondary_refund_label
            )
        )
    }
}
