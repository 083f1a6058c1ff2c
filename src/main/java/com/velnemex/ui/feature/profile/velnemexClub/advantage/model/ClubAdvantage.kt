/*
 * Holds one membership goal's display data for the club rewards list: its key, name, an optional
 * Lottie icon and its advantages.
 */
package com.velnemex.ui.feature.profile.velnemexClub.advantage.model

import com.velnemex.data.model.api.GamificationAdvantages
import com.velnemex.ui.shared.model.LottieJson

data class ClubAdvantage(val goalKey: String,
                         val goalName: String,
                         val goalIconLottieJson: LottieJson?,
                         val advantages: GamificationAdvantages)
