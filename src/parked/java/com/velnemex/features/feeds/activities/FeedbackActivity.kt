/*
 * Hosts the post-validation feedback flow by reading a FeedbackConfiguration and a demo flag from
 * its launch intent, handing them to a FeedbackPresenter, and acting as that presenter's view. The
 * presenter calls startSurvey to launch the survey screen and receive its result reactively, then
 * calls goToBack to close. RESULT_OK is set only on success. Slide animations wrap both entry and
 * exit.
 */
package com.velnemex.features.feeds.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.core.iovation.FraudManager
import com.velnemex.core.models.entities.feed.feedback.FeedbackConfiguration
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.feeds.presenters.FeedbackPresenter
import com.velnemex.features.feeds.presenters.iview.IFeedbackView
import com.velnemex.sdk.features.survey.activity.SurveyActivity
import com.velnemex.sdk.features.survey.model.SurveyData

import io.reactivex.Observable

import org.koin.android.ext.android.getKoinScope

import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

class FeedbackActivity : BaseActivity(), IFeedbackView {

    private lateinit var presenter: FeedbackPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the entering transition uses the slide-in animation
        // rather than the default one.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feedback)

        // The configuration is required, so a launch intent that lacks it, such as one not built
        // by newIntent, throws here through the !! operator.
        @Suppress("DEPRECATION")
        val feedbackConfiguration: FeedbackConfiguration =
            intent.getParcelableExtra(FEEDBACK_CONFIGURATION_KEY)!!
        // Demo mode is false when the extra is absent, and only demo mode makes the presenter skip
        // sending the feedback.
        val demoMode: Boolean = intent.getBooleanExtra(DEMO_MODE_KEY, false)

        // Tags later crash reports with the offer whose feedback is being collected.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("offer_id", feedbackConfiguration.offerId)

        // The FraudManager comes from the Koin scope, and the presenter uses it only when the user
        // agrees to share.
        presenter =
            FeedbackPresenter(this, feedbackConfiguration, demoMode, getKoinScope().get<FraudManager>())

        // Starts the flow only after the layout is set, because the presenter may show an error
        // state on this view right away.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    // region IFeedbackView

    override fun goToBack(hasSucceed: Boolean) {
        // Only a successful flow sets RESULT_OK; otherwise the caller gets the default result,
        // which Android reports as RESULT_CANCELED.
        if (hasSucceed) {
            setResult(Activity.RESULT_OK)
        }

        finish()
    }

    /**
     * Overridden so every close, including goToBack and other calls to finish, plays the slide-out
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    /**
     * Deferred so the intent is built and the survey activity is launched only when the presenter
     * subscribes; the emitted Result carries the survey's result code and data intent.
     */
    override fun startSurvey(surveyData: SurveyData): Observable<Result<out IFeedbackView>> =
        Observable.defer {
            // The config passes the abort-alert text and two tracking labels for this survey into
            // SurveyActivity.
            val surveyActivityIntent = SurveyActivity.newIntent(
                this, surveyData, SurveyActivity.Config(
                    R.string.survey_abort_alert_label,
                    mapOf(
                        "TAB_NAME_KEY" to "PVSurvey",
                        "SURVEY_TYPE_KEY" to "postValidation"
                    )
                )
            )

            RxActivityResult.on(this).startIntent(surveyActivityIntent)
        }

    // endregion

    companion object {
        private const val FEEDBACK_CONFIGURATION_KEY: String = "FEEDBACK_CONFIGURATION_KEY"
        private const val DEMO_MODE_KEY: String = "DEMO_MODE_KEY"

        const val FEEDBACK_REQUEST_CODE = 6798

        /**
         * Uses the same keys that onCreate reads back, and demoMode defaults to false for callers
         * that omit it.
         */
        @JvmStatic
        fun newIntent(
            activity: Activity,
            feedbackConfiguration: FeedbackConfiguration,
            demoMode: Boolean = false
        ): Intent =
            Intent(activity, FeedbackActivity::class.java).apply {
                putExtra(FEEDBACK_CONFIGURATION_KEY, feedbackConfiguration)
                putExtra(DEMO_MODE_KEY, demoMode)
            }
    }
}
