/*
 * Hosts a post-validation survey. onCreate reads the feedback configuration and a flag from the
 * intent, hands them to the presenter and calls onViewCreated. The presenter then drives the
 * screen through FeedbackViewContract: startSurvey launches SurveyActivity, and its answer comes
 * back through surveyActivityLauncher to onSurveyResult. The screen ends through goToBack, which
 * sets RESULT_OK only on success and finishes with a slide-out transition. Errors are shown with
 * DefaultAlert, and onDismiss hands control back to the presenter.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.feedback.view

import org.koin.core.annotation.KoinInternalApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.helper.DefaultAlert
import com.velnemex.sdk.features.survey.activity.SurveyActivity
import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.sdk.features.survey.model.SurveyResult
import com.velnemex.ui.feature.feedback.presenter.FeedbackPresenter
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class FeedbackActivity : BaseLocalizedActivity(), FeedbackViewContract {

    // region Presenter
    private val presenter: FeedbackPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get { parametersOf(this) } }
    // endregion

    private val surveyActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled survey carries no answer and reaches the presenter as null.
            @Suppress("DEPRECATION")
            val surveyResult: SurveyResult? =
                if (it.resultCode == Activity.RESULT_OK) it.data?.getParcelableExtra(SurveyActivity.RESULT_DATA_ANSWER) else null
            presenter.onSurveyResult(surveyResult)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the slide-in animation applies when this activity opens.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        // The configuration extra is required, so starting this activity without newIntent's extra
        // throws here.
        @Suppress("DEPRECATION")
        val feedbackConfiguration: FeedbackConfiguration =
            intent.getParcelableExtra(FEEDBACK_CONFIGURATION_KEY)!!
        // When the extra is absent, the flag falls back to false, the same default newIntent uses.
        val fromKs: Boolean = intent.getBooleanExtra(FROM_KS_KEY, false)

        // From here on, crash reports carry the offer id of the feedback being given.
        FirebaseCrashlytics.getInstance().setCustomKey("offer_id", feedbackConfiguration.offerId)

        // setup runs before onViewCreated, so the presenter receives the configuration and flag
        // before the view reports itself ready.
        presenter.setup(feedbackConfiguration, fromKs)
        presenter.onViewCreated()
    }

    override fun finish() {
        super.finish()
        // Every exit path goes through finish, so all of them slide out.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    // region FeedbackViewContract
    override fun startSurvey(surveyData: SurveyData) {
        // The config passes the abort alert label and two fixed key/value extras; the answer
        // arrives in surveyActivityLauncher's callback.
        surveyActivityLauncher.launch(
            SurveyActivity.newIntent(
                this, surveyData, SurveyActivity.Config(
                    R.string.survey_abort_alert_label,
                    mapOf(
                        "TAB_NAME_KEY" to "PVSurvey",
                        "SURVEY_TYPE_KEY" to "postValidation"
                    )
                )
            )
        )
    }

    override fun showInternalError(throwable: Throwable, onDismiss: () -> Unit) {
        // Runs in lifecycleScope, so the coroutine showing the alert is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch {
            DefaultAlert.showError(this@FeedbackActivity, throwable, null) { onDismiss() }
        }
    }

    override fun goToBack(success: Boolean) {
        // Only a successful run reports RESULT_OK; otherwise the caller gets the default canceled
        // result.
        if (success) {
            setResult(Activity.RESULT_OK)
        }
        // The finish override above adds the slide-out transition.
        finish()
    }
    // endregion

    companion object {
        /**
         * newIntent writes both extras under these keys and onCreate reads them back, so both
         * sides must use the same keys.
         */
        private const val FEEDBACK_CONFIGURATION_KEY: String = "FEEDBACK_CONFIGURATION_KEY"
        private const val FROM_KS_KEY: String = "FROM_KS_KEY"

        @JvmStatic
        fun newIntent(
            context: Context,
            feedbackConfiguration: FeedbackConfiguration,
            fromKs: Boolean = false
        ): Intent =
            Intent(context, FeedbackActivity::class.java).apply {
                putExtra(FEEDBACK_CONFIGURATION_KEY, feedbackConfiguration)
                putExtra(FROM_KS_KEY, fromKs)
            }
    }
}
