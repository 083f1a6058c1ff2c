/*
 * Lays out a progress notification card whose content comes from one ProgressNotificationData.
 * setData is the usual entry point: it fills the header icon and title, then each of the two
 * optional rule rows and the optional step progress bar. A rule row hides itself through its `or`
 * fallback; the bar is hidden by passing null to initProgressBar. Every setter only shows, hides
 * or fills its own bound widgets, so the setters can also be called alone to update one part.
 */
package com.velnemex.ui.feature.gamification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.velnemex.databinding.ViewProgressNotificationBinding
import com.velnemex.extension.or
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.views.GamificationProgressBar
import com.velnemex.ui.feature.gamification.model.ProgressNotificationData
import com.velnemex.ui.shared.model.LottieJson

class ProgressNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's root is added under this FrameLayout right
     * away.
     */
    private var binding = ViewProgressNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The card width is fixed once at construction; for example, a 1080px screen with a 16px
     * spacing_small gives 1080 - 32 = 1048px.
     */
    init {
        // Screen width minus the horizontal margin on both sides
        binding.progressNotificationContainer.layoutParams = LayoutParams(
            (ScreenHelper.screenWidth - resources.getDimensionPixelSize(com.velnemex.sparrow.R.dimen.spacing_small) * 2),
            LayoutParams.WRAP_CONTENT
        )
    }

    // region Public
    fun setData(progressNotificationData: ProgressNotificationData) = with(binding) {
        // setTitle hides the title when null, and setHeaderIcon hides the icon when null, so no
        // empty widget is left showing.
        setHeaderIcon(progressNotificationData.iconHeaderLottieJson)
        setTitle(progressNotificationData.titleRes)
        progressNotificationData.firstRuleData?.also {
            setFirstRuleText(it.text)
            // max and progress are converted to Int before setProgressImage picks between a check
            // icon and a circular progress ring.
            setProgressImage(
                progressNotificationFirstRuleIcon,
                it.max.toInt(),
                it.progress.toInt()
            )
        }.or { hideFirstRule() }
        progressNotificationData.secondRuleData?.also {
            setSecondRuleText(it.text)
            setProgressImage(
                progressNotificationSecondRuleIcon,
                it.max.toInt(),
                it.progress.toInt()
            )
        }.or { hideSecondRule() }
        // The steps are set only after initProgressBar has called configure(nbStep), so the bar
        // knows its step count first.
        progressNotificationData.progressBarData?.also {
            setProgressBarIcons(it.leftLottieJson, it.rightLottieJson)
            initProgressBar(it.nbStep)
            setProgressBarCurrentStep(
                it.oldStep,
                it.newStep
            )
        }.or { initProgressBar(null) }
    }

    /**
     * A null lottieJson hides the header icon instead of keeping the previous animation.
     */
    fun setHeaderIcon(lottieJson: LottieJson?): Any = with(binding) {
        if (lottieJson != null) {
            progressNotificationHeaderIcon.isVisible = true
            progressNotificationHeaderIcon.apply { setAnimationFromJson(lottieJson.json, lottieJson.json) }
        } else {
            progressNotificationHeaderIcon.isVisible = false
        }
    }

    fun setTitle(title: String?) {
        with(binding) {
            if (title != null) {
                progressNotificationTitle.isVisible = true
                progressNotificationTitle.text = title
            } else {
                progressNotificationTitle.isVisible = false
            }
        }
    }

    fun setFirstRuleText(text: String) {
        binding.apply {
            progressNotificationFirstRuleText.isVisible = true
            progressNotificationFirstRuleText.text = text
        }
    }

    fun hideFirstRule() {
        binding.apply {
            progressNotificationFirstRuleText.isVisible = false
            progressNotificationFirstRuleIcon.isVisible = false
        }
    }

    fun setSecondRuleText(text: String) {
        binding.apply {
            progressNotificationSecondRuleText.isVisible = true
            progressNotificationSecondRuleText.text = text
        }
    }

    fun hideSecondRule() {
        binding.apply {
            progressNotificationSecondRuleText.isVisible = false
            progressNotificationSecondRuleIcon.isVisible = false
        }
    }

    /**
     * A null nbStep hides the whole bar group. Otherwise the group is shown and the bar is
     * configured and made visible.
     */
    fun initProgressBar(nbStep: Int?) {
        binding.apply {
            if (nbStep == null) {
                progressNotificationProgressBarGroup.isVisible = false
            } else {
                progressNotificationProgressBarGroup.isVisible = true
                progressNotificationProgressBar.configure(nbStep)
                progressNotificationProgressBar.isVisible = true
            }
        }
    }

    /**
     * When oldStep is given, the bar is first set to it with false and then to newStep with true,
     * so the change starts from the earlier step. Without oldStep, only newStep is set with false.
     */
    fun setProgressBarCurrentStep(oldStep: Float?, newStep: Float): GamificationProgressBar = with(binding) {
        if (oldStep != null) {
            progressNotificationProgressBar.setCurrentStep(oldStep, false)
            progressNotificationProgressBar.setCurrentStep(newStep, true)
        } else {
            progressNotificationProgressBar.setCurrentStep(newStep, false)
        }
    }

    /**
     * A null icon leaves that side's current animation in place; it is not cleared or hidden.
     */
    fun setProgressBarIcons(leftLottieJson: LottieJson?, rightLottieJson: LottieJson?) {
        with(binding) {
            leftLottieJson?.also {
                progressNotificationProgressBarImageLeft.setAnimationFromJson(
                    it.json,
                    it.cacheKey
                )
            }
            rightLottieJson?.also {
                progressNotificationProgressBarImageRight.setAnimationFromJson(
                    it.json,
                    it.cacheKey
                )
            }
        }
    }

    /**
     * Examples: max 1 with progress 0 gives a tertiary check, and max 1 with progress 1 gives a
     * success check. max 5 with progress 3 gives a ring of 3 out of 5. max 5 with progress 5 or
     * more gives the club-colored check. max 0 with progress 0 also falls in the first branch.
     */
    fun setProgressImage(velnemexClubRuleIconLayout: VelnemexClubRuleIconLayout, max: Int, progress: Int) {
        velnemexClubRuleIconLayout.isVisible = true
        when {
            max <= 1 -> if (progress == 0){
                velnemexClubRuleIconLayout.setCheckIcon(com.velnemex.sparrow.R.color.contentTertiary, 1f)
            } else{
                velnemexClubRuleIconLayout.setCheckIcon(com.velnemex.sparrow.R.color.successPrimary, 1f)
            }
            progress < max -> {
                velnemexClubRuleIconLayout.setUpNotificationStyle()
                velnemexClubRuleIconLayout.setCircularProgressBar(max.toFloat(), progress.toFloat())
            }
            else -> velnemexClubRuleIconLayout.setCheckIcon(com.velnemex.sparrow.R.color.clubContentPrimary, 1f)
        }
    }
}
