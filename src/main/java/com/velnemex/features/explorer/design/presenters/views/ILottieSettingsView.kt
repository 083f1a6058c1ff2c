package com.velnemex.features.explorer.design.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

/**
 * Marker view type that adds nothing beyond MenuViewContract.
 */
interface ILottieSettingsView : MenuViewContract
