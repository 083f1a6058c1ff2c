/*
 * Section header text, where the subtitle defaults to null so callers may pass only a title.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.model

data class ClubRulesHeader(
    val title : String,
    val subtitle : String? = null
)
