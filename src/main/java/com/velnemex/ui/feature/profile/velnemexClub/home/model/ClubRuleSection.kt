/*
 * Groups one header with an ordered list of rules, and that list may be empty.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.model

data class ClubRuleSection(val header : ClubRulesHeader, val rules : List<ClubRule>)
