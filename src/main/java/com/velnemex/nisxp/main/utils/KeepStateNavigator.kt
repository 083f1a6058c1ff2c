/*
 * Fragment navigator that hides and shows fragments instead of replacing them, so each destination
 * keeps its view and state. navigate finds a fragment by using the destination id as its tag. It
 * creates and adds the fragment only on the first visit, hides the current primary fragment, and
 * marks the target as primary so the next call knows what to hide.
 */
package com.velnemex.nisxp.main.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("keep_fragment_state")
class KeepStateNavigator(
        private val context: Context,
        private val manager: FragmentManager,
        private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(
            destination: Destination,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()

        // This stays false once any primary fragment exists, so only the first navigation through
        // this manager sets it.
        var initialNavigate = false
        val currentFragment = manager.primaryNavigationFragment
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        } else {
            initialNavigate = true
        }

        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            val className = destination.className
            fragment = manager.fragmentFactory.instantiate(context.classLoader, className)
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }

        transaction.setPrimaryNavigationFragment(fragment)

        transaction.setReorderingAllowed(true)
        // commitNow throws IllegalStateException after state is saved. The fallback commits
        // asynchronously and may lose the change on restore.
        try {
            transaction.commitNow()
        } catch (ex: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }

        // Returning null on later calls tells the navigation controller that no new back stack
        // entry was added.
        return if (initialNavigate) {
            destination
        } else {
            null
        }
    }

}
