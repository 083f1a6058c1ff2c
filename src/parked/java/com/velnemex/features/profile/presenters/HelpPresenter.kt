/*
 * Builds the help screen as a fixed list of view data and hands it to the view once, when
 * onViewCreated runs. The list alternates spacing rows with items from HelpViewDataBuilder: an
 * illustration header, four menu items whose click callbacks call the matching view navigation
 * method, and a version footer.
 */
package com.velnemex.features.profile.presenters

import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.profile.builders.HelpViewDataBuilder
import com.velnemex.features.profile.data.ProfileViewData
import com.velnemex.features.profile.iviews.IHelpView

class HelpPresenter(
    view: IHelpView,
    private val helpViewDataBuilder: HelpViewDataBuilder
) : BasePresenter<IHelpView>() {

    init {
        // mView comes from BasePresenter and is set here at construction, before onViewCreated can
        // use it.
        this.mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        this.mView.showData(createViewDataList())
    }

    private fun createViewDataList(): List<ProfileViewData> =
        listOf(
            ProfileViewData.Space(com.velnemex.R.dimen.sparrow_spacing_s),
            helpViewDataBuilder.buildIllustrationHeader(),
            ProfileViewData.Space(com.velnemex.R.dimen.sparrow_spacing_l),
            helpViewDataBuilder.buildHowItWorksMenuItem { this.mView.navigateToHowItWorks() },
            helpViewDataBuilder.buildHelpCenterMenuItem { this.mView.navigateToHelpCenter() },
            helpViewDataBuilder.buildCGUMenuItem { this.mView.navigateToCGU() },
            helpViewDataBuilder.buildPrivacyMenuItem { this.mView.navigateToPrivacy() },
            ProfileViewData.Space(com.velnemex.R.dimen.sparrow_spacing_xxl_2),
            helpViewDataBuilder.buildVersionFooter(),
            ProfileViewData.Space(com.velnemex.R.dimen.sparrow_spacing_xxl_2)
        )
}
