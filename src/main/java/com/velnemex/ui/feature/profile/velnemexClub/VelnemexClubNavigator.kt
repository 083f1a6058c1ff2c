/*
 * Screen switches for the club host, on top of header title control; both addToBackStack flags
 * default to true.
 */
package com.velnemex.ui.feature.profile.velnemexClub

interface VelnemexClubNavigator : HeaderNavigator {
    fun showVelnemexClubHome()
    fun showAdvantages(addToBackStack: Boolean = true, goalKey: String?)
    fun showHowItWorks(addToBackStack: Boolean = true)
}
