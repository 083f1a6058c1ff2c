/*
 * Builds the Help screen's content once the view exists and hands it to the view to render. Each
 * menu entry carries a lambda that calls one of the view's navigation methods. A tap therefore
 * goes from the view, through data the presenter built, back to the view.
 */
package com.velnemex.ui.feature.profile.help.home.presenter

import com.velnemex.sdk.R
import com.velnemex.ui.feature.profile.help.home.model.ProfileViewData
import com.velnemex.ui.feature.profile.help.home.view.HelpViewContract
import com.velnemex.ui.shared.base.BasePresenter

class HelpPresenter(
    view: HelpViewContract,
    private val helpViewDataBuilder: HelpViewDataBuilderContract
) : BasePresenter<HelpViewContract>(view) {

    override fun onViewCreated() {
        super.onViewCreated()
        view.showData(createViewDataList())
    }

    /**
     * The list order is the on-screen order: a small gap, the header image, a medium gap, then the
     * five menu rows.
     */
    private fun createViewDataList(): List<ProfileViewData> {
        return listOf(
            ProfileViewData.Space(R.dimen.spacing_sm),
            helpViewDataBuilder.buildIllustrationHeader(),
            ProfileViewData.Space(R.dimen.spacing_md),
            helpViewDataBuilder.buildHowItWorksMenuItem(action = { view.navigateToHowItWorks() }),
            helpViewDataBuilder.buildHelpCenterMenuItem(action = { view.navigateToHelpCenter() }),
            helpViewDataBuilder.buildCGUMenuItem(action = { view.navigateToCGU() }),
            helpViewDataBuilder.buildPrivacyMenuItem(action = { view.navigateToPrivacy() }),
            helpViewDataBuilder.buildLibrariesMenuItem(action = { view.navigateToLibraries() })
        )
    }
}
