/*
 * Shows a survey whose title and questions come from intent extras, and returns the final answer
 * to the caller as an activity result. newIntent packs the SurveyData and an optional Config into
 * the intent, and onCreateSafe reads both back. After layout, onCreateSafe pads the survey view
 * below the instructions and subscribes to its answer stream and its question-change stream. Each
 * question change logs a page with the Config tracking map as parameters. Back press and the
 * header close button both lead to showSurveyAbandonStep, whose accept action logs an aborted
 * event tagged with the current question type.
 */
package com.velnemex.sdk.features.survey.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.Action
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ActivitySurveyBinding
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sdk.features.scanner.view.SdkHeaderView
import com.velnemex.sdk.features.survey.model.SurveyData
import java.util.LinkedHashMap

/**
 * A screen that will display a survey by presenting each question one by one, handling the navigation, logging pages and sending the result to caller ([onBackPressed] attempt will display a message to warn that the current survey would be abandoned.)
 *
 * @constructor Create empty Survey activity
 */
class SurveyActivity : BaseActivity() {

    companion object {
        /**
         * Key for the survey data to be presented to the user
         */
        private const val SURVEY_KEY = "SURVEY_KEY"

        /**
         * Key for this specific activity configuration
         */
        private const val CONFIG_KEY = "CONFIG_KEY"

        /**
         * intent extra, used to inform the caller of the answered survey
         */
        const val RESULT_DATA_ANSWER = "RESULT_DATA_ANSWER"

        /**
         * key for survey question type's label
         */
        const val QUESTION_TYPE_KEY = "QUESTION_TYPE_KEY"

        /**
         * Creates the [Intent] for this activity
         * @param activity the activity calling this activity.
         * @param surveyData the data concerning the [SurveyData] to be presented to user.
         * @param config this specific activity configuration
         */
        @JvmStatic
        fun newIntent(activity: Activity, surveyData: SurveyData, config: Config? = null): Intent {
            val intent = Intent(activity, SurveyActivity::class.java)
            intent.putExtra(SURVEY_KEY, surveyData)
            // A null config is still stored under CONFIG_KEY, so reads of it later simply yield
            // null.
            intent.putExtra(CONFIG_KEY, config)
            return intent
        }
    }

    /**
     * Optional per-launch settings: the value passed to the abandon step, and extra key/value
     * parameters added to logged pages and events.
     */
    data class Config(
        val abandonMessage: Int? = null,
        val trackingInfo: Map<String, String>? = null
    ) : Parcelable {
        /**
         * Each nullable field is written as a 0/1 presence flag followed by its data; the map is
         * written as its size and then alternating key and value strings. For example,
         * abandonMessage 5 with map {a=b} writes 1, 5, 1, 1, "a", "b".
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (abandonMessage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(abandonMessage)
            }
            if (trackingInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(trackingInfo.size)
                trackingInfo.entries.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Config?> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Config {
                // Reads must mirror writeToParcel exactly: the second readInt only runs when the
                // presence flag is nonzero.
                val abandonMessage = if (parcel.readInt() == 0) null else parcel.readInt()
                val hasMap = parcel.readInt()
                val trackingInfo = if (hasMap == 0) null else {
                    val numItems = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written; its types
                    // are nullable because readString may return null, hence the unchecked cast.
                    LinkedHashMap<String?, String?>(numItems).apply {
                        repeat(numItems) {
                            // Kotlin evaluates the index before the assigned value, so the key
                            // string is read before its value string, matching the write order.
                            this[parcel.readString()] = parcel.readString()
                        }
                    } as Map<String, String>
                }
                return Config(abandonMessage, trackingInfo)
            }

            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }
    }

    /**
     * There is no single page name; pages are logged per question through logPage instead.
     */
    override fun getPageName(): ShmAnalyticPage? = null
    /**
     * Reads Config from the intent again on each call and falls back to an empty map when either
     * the config or its tracking map is absent.
     */
    override fun getPageParameters(): Map<String, String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<Config>(CONFIG_KEY, Config::class.java)
        } else {
            intent.getParcelableExtra<Config?>(CONFIG_KEY)
        }?.trackingInfo ?: mapOf()
    private val binding by ActivityViewBindingDelegate(this, ActivitySurveyBinding::inflate)

    /**
     * Stays null unless the config supplies a value; null selects the default abandon step.
     */
    private var abandonMessage: Int? = null

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        setContentView(R.layout.activity_survey)

        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<Config>(CONFIG_KEY, Config::class.java)
        } else {
            intent.getParcelableExtra<Config?>(CONFIG_KEY)
        }
        if (config?.abandonMessage != null) {
            this.abandonMessage = config.abandonMessage
        }

        val surveyData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SURVEY_KEY, SurveyData::class.java)
        } else {
            intent.getParcelableExtra<SurveyData>(SURVEY_KEY)
        }
        // Without survey data nothing is bound and no close listener is set; back press still
        // reaches the abandon step.
        surveyData?.let { data ->
            with(binding) {
                surveyInstructionsTextView.text = data.title
                // Posting defers the measurement until after layout; measured earlier, the text
                // view's height would still be 0.
                surveyInstructionsTextView.post {
                    // Example: height 120 plus top margin 16 plus bottom spacing 24 gives a top
                    // padding of 160 pixels.
                    val instructionsHeight = surveyInstructionsTextView.height + (surveyInstructionsTextView.layoutParams as ConstraintLayout.LayoutParams).topMargin +
                            resources.getDimensionPixelOffset(R.dimen.shm_survey_instructions_bottom_spacing)
                    surveyView.minimumPaddingTop = instructionsHeight
                    compositeDisposable.addAll(
                        surveyView.startSurvey(data)
                            .subscribe { answer ->
                                val resultIntent = Intent()
                                resultIntent.putExtra(RESULT_DATA_ANSWER, answer)
                                // Setting the result before finish makes the answer reach the
                                // caller; the answer therefore also closes the screen.
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()
                            },
                        surveyView.addOnQuestionChangedObservable()
                            .subscribe { question ->
                                logPage(question, getPageParameters())
                            }
                    )
                }
                headerView.setButtonsStyle(SdkHeaderView.Style.DARK)
                headerView.setCloseButtonListener {
                    showSurveyAbandonStep()
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        showSurveyAbandonStep()
    }

    internal fun showSurveyAbandonStep() {
        // Runs only when the user accepts leaving; the aborted event is logged only if a current
        // question with a tracking type is known.
        val exitAccepted: Action = object : Action {
            override fun execute() {
                binding.surveyView.onQuestionChanged.value?.typeForEventTracking?.let {
                    logAbortedEvent(it)
                }
            }
        }
        // Uses the overload that takes the custom message when the config provided one, and
        // otherwise the default overload.
        abandonMessage?.let {
            super.showAbandonStep(it, exitAccepted)
        } ?: super.showAbandonStep(exitAccepted)
    }

    /**
     * Logs the question's own analyticPage with the Config tracking parameters.
     */
    internal fun logPage(currentQuestionVisible: SurveyData.Question, pageParameters: Map<String, String>) {
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogPage(currentQuestionVisible.analyticPage, getPageParameters())
    }

    private fun logAbortedEvent(questionTypeLabel: String) {
        // Works on a copy so the config map is not altered; QUESTION_TYPE_KEY overwrites any same
        // key coming from trackingInfo.
        val trackedParameters = getPageParameters().toMutableMap()
        trackedParameters[QUESTION_TYPE_KEY] = questionTypeLabel
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.SURVEY_ABORTED, trackedParameters)
    }
}
