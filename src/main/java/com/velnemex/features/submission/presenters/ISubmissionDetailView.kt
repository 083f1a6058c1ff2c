/*
 * Declares the screen contract a presenter drives for one submission's detail, on top of the
 * loading and error behaviour it inherits from the other view interfaces. The presenter shows a
 * skeleton and then passes a flat list of display items. The nested Data types describe those
 * items, and their lambdas let taps call back into presenter logic without the view knowing it.
 * The remaining methods cover navigation, going back, and the resubmit and abandon popups.
 */
package com.velnemex.features.submission.presenters

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.velnemex.core.models.entities.feed.feedback.FeedbackConfiguration
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode

interface ISubmissionDetailView: IView, ILoadableView, IErrorView {

    fun showSkeleton()

    /**
     * The list is typed Any, so the view must check each item's runtime type; Data being sealed
     * lets a when over its subclasses be exhaustive.
     */
    fun showContent(dataList: List<Any>)

    sealed class Data {
        data class Header(val title: String): Data()

        // Each nullable field is an optional part of the coupon that the view has to handle as
        // absent.
        data class Coupon(val productImageUrl: String,
                          val offerTitle: String,
                          val nbProductText: String,
                          val highlight: String,
                          val amount: String?,
                          val abandonAction: (() -> Unit)?,
                          val reason: Reason?,
                          val action: Action?,
                          val review: Review?) : Data() {

            /**
             * Both fields are nullable, so a review may carry a rating, a text, both or neither.
             */
            data class Review(val rating: Int?,
                              val verbatim: String?)
            /**
             * Data-class equality compares the lambda by reference, so two items built with fresh
             * lambdas never compare equal.
             */
            data class Action(val text: String,
                              @DrawableRes val iconRes: Int,
                              val action: () -> Unit)
            data class Reason(val text: String,
                              @ColorInt val textColor: Int)
        }
        data class ActionButton(val text: String,
                                @DrawableRes val iconRes: Int,
                                val action: () -> Unit) : Data()
    }

    fun goToProfileSettings(continueWithPaymentMode: Boolean)

    fun goToPaymentModeSettings()

    fun goToFeedbackProcess(feedbackConfiguration: FeedbackConfiguration)

    fun goToResubmissionProcess(submissionId: Int, submitMode: ShmSubmitMode)

    fun popBackStack()

    fun showResubmitPopup()

    fun showAbandonPopup(couponId: Int)
}
