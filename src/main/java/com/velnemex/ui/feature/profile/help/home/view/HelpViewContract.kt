/*
 * Lists what the Help presenter may ask of its view: render the content list, or open one of five
 * destination screens.
 */
package com.velnemex.ui.feature.profile.help.home.view

import com.velnemex.ui.feature.profile.help.home.model.ProfileViewData
import com.velnemex.ui.shared.contract.ViewContract

interface HelpViewContract : ViewContract {
    fun showData(viewDataList: List<ProfileViewData>)
    fun navigateToHowItWorks()
    fun navigateToHelpCenter()
    fun navigateToCGU()
    fun navigateToPrivacy()
    fun navigateToLibraries()
}
