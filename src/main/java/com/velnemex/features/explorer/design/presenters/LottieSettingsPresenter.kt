package com.velnemex.features.explorer.design.presenters

import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.explorer.design.presenters.views.ILottieSettingsView

/**
 * Typed on IView, so mView exposes only the base view methods.
 */
class LottieSettingsPresenter(view: ILottieSettingsView) : BasePresenter<IView>() {

    init {
        mView = view
    }
}
