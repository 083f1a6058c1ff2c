package com.velnemex.features.profile.navigators

interface VelnemexClubNavigator {
    fun showVelnemexClubHome()
    /**
     * addToBackStack defaults to true, and VelnemexClubActivity.onCreate passes false for the
     * first screen.
     */
    fun showAdvantages(
        addToBackStack: Boolean = true,
        goalKey: String?,
    )

    fun showHowItWorks()
    fun showReadMore()
}
