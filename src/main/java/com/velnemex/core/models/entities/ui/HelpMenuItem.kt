/*
 * Maps each help menu entry to the resource IDs of its title string and its icon drawable.
 */
package com.velnemex.core.models.entities.ui

import com.velnemex.R

enum class HelpMenuItem {
	HOW_IT_WORKS, HELP_CENTER, CGU, PRIVACY;

	/**
	 * Both getters use exhaustive when blocks, so a new constant will not compile until it is
	 * mapped in each.
	 */
	val title: Int
		get() = when (this) {
			HOW_IT_WORKS -> R.string.help_how_it_works_button
			HELP_CENTER -> R.string.help_help_center_button
			CGU -> R.string.help_cgu_button
			PRIVACY -> R.string.help_privacy_button
		}

	val icon: Int
		get() = when (this) {
			HOW_IT_WORKS -> R.drawable.ic_light_bulb
			HELP_CENTER -> R.drawable.ic_help_help_center
			CGU -> R.drawable.ic_help_conditions
			PRIVACY -> R.drawable.ic_help_privacy
		}
}
