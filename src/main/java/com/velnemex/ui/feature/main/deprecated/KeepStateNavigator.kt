package com.velnemex.ui.feature.main.deprecated

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Navigator that shows and hides fragments instead of replacing them,
 * so each destination keeps its state
 */
@Navigator.Name("keep_fragment_state")
class KeepStateNavigator(
		private val context: Context,
		private val manager: FragmentManager,
		private val containerId: Int,
) : FragmentNavigator(context, manager, containerId) {

	override fun navigate(
			destination: Destination,
			args: Bundle?,
			navOptions: NavOptions?,
			navigatorExtras: Navigator.Extras?,
	): NavDestination? {
		// The destination id is the fragment tag, so returning to a destination finds and reuses
		// its fragment.
		val tag = destination.id.toString()
		val transaction = manager.beginTransaction()

		// Only the very first navigation (no primary fragment yet) reports a destination change
		var initialNavigate = false
		// A pop of the fragment shown over a tab (a tab is selected with a pop up to the start tab)
		// runs first, so the fragment hidden here is the one shown after it.
		manager.executePendingTransactions()
		val currentFragment = manager.primaryNavigationFragment
		if (currentFragment != null) {
			transaction.hide(currentFragment)
		} else {
			initialNavigate = true
		}

		var fragment = manager.findFragmentByTag(tag)
		if (fragment == null) {
			val className = destination.className
			// Created only on the first visit; later visits show the hidden instance with its
			// state intact.
			fragment = manager.fragmentFactory.instantiate(context.classLoader, className)
			transaction.add(containerId, fragment, tag)
		} else {
			transaction.show(fragment)
		}
		transaction.setPrimaryNavigationFragment(fragment)
		transaction.setReorderingAllowed(true)
		// commitNow throws IllegalStateException if state is already saved; the fallback still
		// commits but the change can be lost on restore.
		try {
			transaction.commitNow()
		} catch (e: IllegalStateException) {
			transaction.commitAllowingStateLoss()
		}

		// Later navigations return null, so no destination change is reported.
		return if (initialNavigate) destination else null
	}
}

/**
 * Navigator for the graph's plain fragments, opened over the tab that KeepStateNavigator shows.
 * FragmentNavigator keeps a back stack of its own and takes the first fragment it opens for its root,
 * leaving it off the fragment back stack; the tab is that root here, so each fragment opened goes on
 * the fragment back stack and popping it shows the tab again.
 */
@Navigator.Name("fragment")
class StackedFragmentNavigator(
		private val context: Context,
		private val manager: FragmentManager,
		private val containerId: Int,
) : FragmentNavigator(context, manager, containerId) {

	override fun navigate(
			destination: Destination,
			args: Bundle?,
			navOptions: NavOptions?,
			navigatorExtras: Navigator.Extras?,
	): NavDestination? {
		val fragment = instantiateFragment(context, manager, destination.className, args)
		fragment.arguments = args
		manager.beginTransaction()
			.replace(containerId, fragment)
			.setPrimaryNavigationFragment(fragment)
			.addToBackStack(destination.id.toString())
			.setReorderingAllowed(true)
			.commit()
		return destination
	}

	override fun popBackStack(): Boolean {
		if (manager.backStackEntryCount == 0) {
			return false
		}
		manager.popBackStack()
		return true
	}
}
