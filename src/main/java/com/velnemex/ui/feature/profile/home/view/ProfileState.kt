/*
 * A sealed hierarchy of profile header states that ProfileUserInformationView.configure switches
 * on. Connected holds the fields its three subclasses share. The subclasses differ in whether they
 * have a description, a click action and goal progress, and each passes a non-null market selector
 * state.
 */
package com.velnemex.ui.feature.profile.home.view

import android.text.SpannableStringBuilder

sealed class ProfileState {
    /**
     * This stays null unless a subclass overrides it, and all three Connected subclasses override
     * it with a non-null value.
     */
    open val marketSelectorState: MarketSelectorState? = null

    sealed class Connected(
        val userName: String,
        val gamificationStatus: String?,
        val description: SpannableStringBuilder?,
        val onClickAction: (() -> Unit)?,
    ) : ProfileState() {
        /**
         * Sets description and onClickAction to null, so this variant shows no description and has
         * no click behaviour.
         */
        class WithGamificationStatus(
            userName: String,
            gamificationStatus: String?,
            override val marketSelectorState: MarketSelectorState,
        ) : Connected(
                userName = userName,
                gamificationStatus = gamificationStatus,
                description = null,
                onClickAction = null,
            )

        class WithGamificationDescription(
            userName: String,
            gamificationStatus: String?,
            description: SpannableStringBuilder,
            override val marketSelectorState: MarketSelectorState,
            onClickAction: () -> Unit,
        ) : Connected(
                userName = userName,
                gamificationStatus = gamificationStatus,
                description = description,
                onClickAction = onClickAction,
            )

        /**
         * The view reads goalProgress as the Float step followed by the Int used to configure the
         * bar. It loads each Lottie pair only when that pair's first element is non-null.
         */
        class WithGamificationProgress(
            userName: String,
            gamificationStatus: String?,
            description: SpannableStringBuilder,
            override val marketSelectorState: MarketSelectorState,
            val currentGoalLottie: Pair<String, String>?,
            val nextGoalLottie: Pair<String, String>?,
            val goalProgress: Pair<Float, Int>,
            onClickAction: () -> Unit,
        ) : Connected(
                userName = userName,
                gamificationStatus = gamificationStatus,
                description = description,
                onClickAction = onClickAction,
            )
    }
}
