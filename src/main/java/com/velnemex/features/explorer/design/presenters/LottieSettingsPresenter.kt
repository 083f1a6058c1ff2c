package com.velnemex.features.explorer.design.presenters

import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.features.explorer.design.presenters.views.ILottieSettingsView

/**
 * Adds nothing to the base presenter.
 */
class LottieSettingsPresenter(view: ILottieSettingsView) : BasePresenter<ILottieSettingsView>(view)
