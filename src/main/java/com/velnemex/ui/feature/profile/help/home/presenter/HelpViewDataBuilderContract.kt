/*
 * Declares the factory the presenter uses to build the header and each Help menu row. Every row
 * builder takes the click action that the resulting item will run.
 */
package com.velnemex.ui.feature.profile.help.home.presenter

import com.velnemex.ui.feature.profile.help.home.model.ProfileViewData

interface HelpViewDataBuilderContract {
    fun buildIllustrationHeader(): ProfileViewData.IllustrationHeader

    fun buildHowItWorksMenuItem(action: () -> Unit): ProfileViewData.MenuItem

    fun buildHelpCenterMenuItem(action: () -> Unit): ProfileViewData.MenuItem

    fun buildCGUMenuItem(action: () -> Unit): ProfileViewData.MenuItem

    fun buildPrivacyMenuItem(action: () -> Unit): ProfileViewData.MenuItem

    fun buildLibrariesMenuItem(action: () -> Unit): ProfileViewData.MenuItem
}
