/*
 * Declares the contract for building the help screen's view data: a header illustration, four menu
 * items that each take a click callback, and a version footer.
 */
package com.velnemex.features.profile.builders

import com.velnemex.features.profile.data.ProfileViewData

interface HelpViewDataBuilder {
    fun buildIllustrationHeader(): ProfileViewData.IllustrationHeader
    fun buildHowItWorksMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildHelpCenterMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildCGUMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildPrivacyMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildVersionFooter(): ProfileViewData.VersionFooter
}
