/*
 * Plain value that pairs a rule's text with integer max and progress values; equality compares all
 * three fields.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.model

data class ClubRule(
    val text: String,
    val max: Int,
    val progress: Int
)
