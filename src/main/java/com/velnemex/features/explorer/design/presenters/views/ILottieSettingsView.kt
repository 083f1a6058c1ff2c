package com.velnemex.features.explorer.design.presenters.views

import com.velnemex.features.commons.presenters.IView

/**
 * Marker view type that adds nothing beyond IView.
 */
interface ILottieSettingsView : IView
