/*
 * Pairs a goal name with a color resource id.
 */
package com.velnemex.ui.feature.node.model

import androidx.annotation.ColorRes

data class VelnemexClubAlert(val goalName: String, @ColorRes val goalColor: Int)
