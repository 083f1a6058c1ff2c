/*
 * Builds a progress notification card. setData takes a ProgressNotificationData and spreads it
 * over a header animation, a title, up to two rule rows and an optional step progress bar. Each
 * part is shown when its piece of data is present and set to GONE when it is absent, so the same
 * instance can be filled again and every part is reset on each call. Rule icons are
 * VelnemexClubRuleIconLayout children driven by setProgressImage. The progress bar is a
 * GamificationProgressBar that is configured with a step count before its current step is set. All
 * child views come from view_progress_notification, which init inflates from every constructor.
 */
package com.velnemex.features.gamification.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.velnemex.R
import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.extensions.or
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.features.commons.views.GamificationProgressBar
import com.velnemex.features.gamification.data.ProgressNotificationData
import com.velnemex.helpers.MetricsHelper

class ProgressNotificationView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Inflates the layout into this FrameLayout and sizes the inner container to the screen width
     * minus spacing_small on each side. For example, a 1080 px screen with a 16 px spacing would
     * give a 1048 px wide card, with its height following its content.
     */
    private fun init(context: Context) {
        inflate(
            context, R.layout.view_progress_notification,
            this
        )

        val layoutParams =
            LayoutParams(
                MetricsHelper.getScreenWidth() - 2 * resources.getDimensionPixelSize(
                    R.dimen.spacing_small
                ),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        findViewById<ConstraintLayout>(
            R.id.progressNotificationContainer
        ).layoutParams = layoutParams
    }

    /**
     * Every section is written on each call, so a null field hides its section instead of leaving
     * content from an earlier call on screen.
     */
    fun setData(progressNotificationData: ProgressNotificationData) {
        setHeaderIcon(progressNotificationData.iconHeaderLottieJson)
        setTitle(progressNotificationData.titleRes)

        // hideFirstRule is the fallback handed to `or` for when firstRuleData is absent. The
        // second rule below follows the same pattern with its own text and icon ids.
        progressNotificationData.firstRuleData?.let {
            this.setFirstRuleText(it.text)
            this.setProgressImage(
                findViewById(R.id.progressNotificationFirstRuleIcon),
                it.max.toInt(),
                it.progress.toInt()
            )
        }.or { this.hideFirstRule() }

        progressNotificationData.secondRuleData?.let {
            this.setSecondRuleText(it.text)
            this.setProgressImage(
                findViewById(R.id.progressNotificationSecondRuleIcon),
                it.max.toInt(),
                it.progress.toInt()
            )
        }.or { this.hideSecondRule() }

        // Icons are set first, then initProgressBar configures the step count, and only after that
        // is the current step applied to the configured bar.
        progressNotificationData.progressBarData?.let {
            this.setProgressBarIcons(it.leftLottieJson, it.rightLottieJson)
            this.initProgressBar(it.nbStep)
            this.setProgressBarCurrentStep(it.oldStep, it.newStep)
        }.or { this.initProgressBar(null) }
    }

    /**
     * Worked cases: max 1 and progress 0 give a grey cross; max 1 and progress 1 give a purple
     * check; max 3 and progress 1 give a one-third ring; max 3 and progress 3 give a check; max 0
     * and progress 0 still give a cross.
     */
    fun setProgressImage(
        velnemexClubRuleIconLayout: VelnemexClubRuleIconLayout, max: Int,
        progress: Int
    ) {
        // Made visible first because hideFirstRule or hideSecondRule may have set this icon to
        // GONE on an earlier setData call.
        velnemexClubRuleIconLayout.visibility = VISIBLE
        // Single-step rules show a cross or a check; multi-step rules show a circular progress until completed
        if (max <= 1) {
            if (progress == 0) {
                velnemexClubRuleIconLayout.setCrossIcon(R.color.nisxp_text_secondary)
            } else {
                velnemexClubRuleIconLayout.setCheckIcon(R.color.nisxp_purple)
            }
        } else {
            if (progress < max) {
                // The ring is recoloured to white on third_30P before its values are set.
                // VelnemexClubRuleView skips this step and keeps the bar's own colours.
                velnemexClubRuleIconLayout.setUpNotificationStyle()
                velnemexClubRuleIconLayout.setCircularProgressBar(
                    max = max.toFloat(), progress = progress.toFloat()
                )
            } else {
                velnemexClubRuleIconLayout.setCheckIcon(R.color.nisxp_purple)
            }
        }
    }

    /**
     * A null animation hides the header icon. A non-null one makes the icon visible again, which
     * undoes an earlier hide, and then loads the animation.
     */
    fun setHeaderIcon(lottieJson: LottieJson?) {
        lottieJson?.let {
            findViewById<AppCompatLottieAnimationView>(R.id.progressNotificationHeaderIcon).visibility =
                View.VISIBLE
            findViewById<AppCompatLottieAnimationView>(R.id.progressNotificationHeaderIcon).setAnimationFromJson(
                it.json,
                it.json
            )
        } ?: run {
            findViewById<AppCompatLottieAnimationView>(R.id.progressNotificationHeaderIcon).visibility =
                View.GONE
        }
    }

    /**
     * Same show-or-hide rule as the header: null hides the title, and any other value is shown as
     * the title text.
     */
    fun setTitle(title: String?) {
        title?.let {
            findViewById<TextView>(R.id.progressNotificationTitle).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.progressNotificationTitle).text = it
        } ?: run {
            findViewById<TextView>(R.id.progressNotificationTitle).visibility =
                View.GONE
        }
    }

    /**
     * Visibility is restored here because hideFirstRule may have cleared it on an earlier call.
     */
    fun setFirstRuleText(text: String) {
        findViewById<TextView>(R.id.progressNotificationFirstRuleText).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.progressNotificationFirstRuleText).text = text
    }

    /**
     * Hides both the text and the icon, so the row takes no space. With GONE, rather than
     * INVISIBLE, the layout closes the gap.
     */
    fun hideFirstRule() {
        findViewById<TextView>(R.id.progressNotificationFirstRuleText).visibility =
            View.GONE
        findViewById<VelnemexClubRuleIconLayout>(R.id.progressNotificationFirstRuleIcon).visibility =
            View.GONE
    }

    fun setSecondRuleText(text: String) {
        findViewById<TextView>(R.id.progressNotificationSecondRuleText).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.progressNotificationSecondRuleText).text = text
    }

    fun hideSecondRule() {
        findViewById<TextView>(R.id.progressNotificationSecondRuleText).visibility =
            View.GONE
        findViewById<VelnemexClubRuleIconLayout>(R.id.progressNotificationSecondRuleIcon).visibility =
            View.GONE
    }

    /**
     * A null step count hides the progress bar group. Otherwise the group and the bar are shown
     * and the bar is configured with nbStep. setData passes null when progressBarData is absent.
     */
    fun initProgressBar(nbStep: Int?) {
        nbStep?.let {
            findViewById<Group>(R.id.progressNotificationProgressBarGroup).visibility =
                View.VISIBLE
            findViewById<GamificationProgressBar>(R.id.progressNotificationProgressBar).visibility =
                View.VISIBLE
            findViewById<GamificationProgressBar>(R.id.progressNotificationProgressBar).configure(
                nbStep,
            )
        } ?: run {
            findViewById<Group>(R.id.progressNotificationProgressBarGroup).visibility =
                View.GONE
        }
    }

    /**
     * With an old step, the bar first jumps to it without animation and then animates to newStep,
     * so the animation starts from oldStep rather than from whatever the bar last showed. For
     * example, old 1.0 and new 2.0 animate from step 1 to step 2. Without an old step, the bar
     * jumps straight to newStep.
     */
    fun setProgressBarCurrentStep(oldStep: Float?, newStep: Float) {
        oldStep?.let {
            findViewById<GamificationProgressBar>(R.id.progressNotificationProgressBar).setCurrentStep(
                step = it, isAnimated = false
            )
            findViewById<GamificationProgressBar>(R.id.progressNotificationProgressBar).setCurrentStep(
                step = newStep, isAnimated = true
            )
        } ?: run {
            findViewById<GamificationProgressBar>(R.id.progressNotificationProgressBar).setCurrentStep(
                step = newStep, isAnimated = false
            )
        }
    }

    /**
     * Each side is loaded only when its animation is non-null. A null side is neither hidden nor
     * cleared, so it keeps whatever it last showed.
     */
    fun setProgressBarIcons(leftLottieJson: LottieJson?, rightLottieJson: LottieJson?) {
        leftLottieJson?.let {
            findViewById<AppCompatLottieAnimationView>(R.id.progressNotificationProgressBarImageLeft).setAnimationFromJson(
                it.json,
                it.cacheKey
            )
        }
        rightLottieJson?.let {
            findViewById<AppCompatLottieAnimationView>(R.id.progressNotificationProgressBarImageRight).setAnimationFromJson(
                it.json,
                it.cacheKey
            )
        }
    }
}
