/*
 * Declares the screen contract a presenter drives for in-store purchases: a loading skeleton,
 * loaded content, an anonymous variant, an error state, ending a refresh, and navigation to
 * settings, submission detail or help.
 */
package com.velnemex.features.submission.presenters

import com.velnemex.data.Data
import com.velnemex.features.commons.presenters.IView
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission

interface IInStorePurchasesView : IView {
    /**
     * The dashboard is nullable, so the content can carry a submission list without a dashboard.
     */
    class Content(
        val dashboard: Data.Purchases.Dashboard?,
        val submissions: List<Data.Purchases.Submission>
    )

    fun showSkeleton()

    fun showContent(content: Content)

    fun showAnonymousContent()

    fun showErrorState(throwable: Throwable)

    fun hideRefreshing()

    fun goToProfileSettings(continueWithPaymentMode: Boolean)

    fun goToPaymentModeSettings()

    fun goToSubmissionDetail(submission: ShmSubmission)

    fun goToHelpCenter()
}
