/*
 * On view creation, this presenter logs the help-tutorial screen event and then pushes a fixed
 * list of five slides to its view. The slides are built from hard-coded tutorial steps. Each
 * step's header becomes a title numbered by its position, its footer becomes the subtitle, and its
 * image passes through unchanged. The view is fed synchronously inside onViewCreated, so the view
 * must be able to display data by the time it calls into the presenter.
 */
package com.velnemex.ui.feature.profile.help.tutorialSlideshow.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.ui.feature.profile.help.tutorialSlideshow.view.TutorialSlideshowViewContract
import com.velnemex.ui.shared.base.BasePresenter

class TutorialSlideshowPresenter(
    view: TutorialSlideshowViewContract,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<TutorialSlideshowViewContract>(view) {

    // region Presenter life cycle
    override fun onViewCreated() {
        super.onViewCreated()
        // The screen event is logged before the slides are handed over, so it is recorded even if
        // displaying them fails.
        trackingHelper.logEvent(TrackingEventType.Screen.Profile.HelpTutorial)
        view.showData(createTutorialSlideDataList())
    }
    // endregion

    // region Private methods
    private fun createTutorialSlideDataList(): List<TutorialSlideData> {
        // The index is zero-based and comes from the list position. For example, TakePicture is
        // third, so it has index 2 and its title is formatted with 3 and its header.
        return getTutorialStepList().mapIndexed { index, tutorialStep ->
            TutorialSlideData(
                title = createSlideTitle(index, tutorialStep.getHeaderContent()),
                subtitle = tutorialStep.getFooterContent(),
                image = tutorialStep.image
            )
        }
    }

    /**
     * A null header gives a null title. Numbers are still taken from list positions, so later
     * slides keep their numbers.
     */
    private fun createSlideTitle(index: Int, title: StringSource?) = if (title != null) {
        StringSource.Res(
            value = R.string.tutorial_item_primary_text,
            formatArgs = listOf(index + 1, title)
        )
    } else {
        null
    }

    /**
     * The order of this list sets both the slide order and the numbers shown in the titles.
     */
    private fun getTutorialStepList(): List<TutorialStep> {
        return listOf(
            TutorialStep.AddToSelection(
                customHeader = StringSource.Res(R.string.tutorial_step_selection_title),
                customFooter = StringSource.Res(R.string.tutorial_step_selection_subtitle)
            ),
            TutorialStep.Purchase(
                customHeader = StringSource.Res(R.string.tutorial_step_purchase_title),
                customFooter = StringSource.Res(R.string.tutorial_step_purchase_subtitle)
            ),
            TutorialStep.TakePicture(
                customHeader = StringSource.Res(R.string.tutorial_step_receipt_capture_title),
                customFooter = StringSource.Res(R.string.tutorial_step_receipt_capture_subtitle)
            ),
            TutorialStep.Scan(
                customHeader = StringSource.Res(R.string.tutorial_step_scan_title),
                customFooter = StringSource.Res(R.string.tutorial_step_scan_subtitle)
            ),
            TutorialStep.Refund(
                customHeader = StringSource.Res(R.string.tutorial_step_refund_title),
                customFooter = StringSource.Res(R.string.tutorial_step_refund_subtitle)
            )
        )
    }
    // endregion
}
