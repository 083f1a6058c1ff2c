/*
 * Shows three fixed ProgressNotificationData samples as ProgressNotificationView instances in one
 * container. The views are added in list order, so the samples stack in that order. Only the first
 * sample has a second rule. The last has neither a second rule nor a progress bar, so the view is
 * shown with both of those null. Nothing here is loaded or saved, and the screen is filled once,
 * after its view exists.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.gamification.model.ProgressBarData
import com.velnemex.ui.feature.gamification.model.ProgressNotificationData
import com.velnemex.ui.feature.gamification.model.ProgressNotificationRuleData
import com.velnemex.ui.feature.gamification.view.ProgressNotificationView

/**
 * Debug screen that stacks one ProgressNotificationView per sample: a rule in progress with the
 * next rule and the goals bar, a completed rule, and a rule without the goals bar.
 */
class GamificationProgressNotificationSampleFragment : BaseFragment() {

    /**
     * The layout must contain a LinearLayout with the id progressNotificationSampleContainer,
     * because onViewCreated adds the samples there.
     */
    override fun getLayout() = R.layout.fragment_sample_progress_notification

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The samples are built only after super.onViewCreated, so requireView and requireContext
        // below already have a view and a context. Each pass looks the container up again and adds
        // one view to it.
        listOf(
            ProgressNotificationData(
                null,
                "Rule in progress",
                ProgressNotificationRuleData("Clip 3 offers", 3, 1),
                ProgressNotificationRuleData("Send a receipt", 1, 0),
                ProgressBarData(null, null, 2, 0F, 0.5F)
            ),
            ProgressNotificationData(
                null,
                "Rule completed",
                ProgressNotificationRuleData("Clip 3 offers", 3, 3),
                null,
                ProgressBarData(null, null, 2, 0.5F, 1F)
            ),
            ProgressNotificationData(
                null,
                "No goals bar",
                ProgressNotificationRuleData("Invite a friend", 1, 0),
                null,
                null
            )
        ).forEach { data ->
            requireView().findViewById<LinearLayout>(R.id.progressNotificationSampleContainer)
                .addView(ProgressNotificationView(requireContext()).apply { setData(data) })
        }
    }

    companion object {
        /**
         * Takes no arguments, so every instance shows the same three samples.
         */
        fun newInstance() = GamificationProgressNotificationSampleFragment()
    }
}
