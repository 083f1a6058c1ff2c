/*
 * Lets a hosted screen set the header title from text or a string resource.
 */
package com.velnemex.ui.feature.profile.velnemexClub

interface HeaderNavigator {
    fun setHeaderTitle(title: String)
    fun setHeaderTitleRes(titleRes: Int)
}
