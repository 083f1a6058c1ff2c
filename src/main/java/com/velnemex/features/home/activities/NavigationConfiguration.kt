/*
 * Holds one bottom-navigation tab's id and layout, plus its optional nav host fragment id, nav
 * controller and scroll-up subject.
 */
package com.velnemex.features.home.activities

import android.view.ViewGroup
import androidx.navigation.NavController
import io.reactivex.subjects.PublishSubject

data class NavigationConfiguration(
    val tabId: Int,
    val layout: ViewGroup,
    val navHostFragmentId: Int?,
    val navController: NavController?,
    val scrollUpSubject: PublishSubject<Unit>?
)
