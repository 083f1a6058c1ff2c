/*
 * Holds a drawable icon resource and its click callback.
 */
package com.velnemex.ui.feature.profile.home.view

import androidx.annotation.DrawableRes

data class SocialNetworkData(@DrawableRes val iconResId: Int, val clickAction: () -> Unit)
