/*
 * Defines the settings menu entries, each mapped to a string and a drawable resource ID, and
 * splits them into a public list and an admin-only list through static companion helpers.
 */
package com.velnemex.core.models.entities.ui

import com.velnemex.R

enum class SettingsMenuItem {
	PROFILE_INFORMATION, PAYMENT_METHOD, FACEBOOK, PRIVACY_SETTINGS, EXPLORER;

	val title: Int
		get() = when (this) {
			PROFILE_INFORMATION -> R.string.settings_profile_button
			PAYMENT_METHOD -> R.string.settings_payment_method_button
			FACEBOOK -> R.string.settings_facebook_button
			PRIVACY_SETTINGS -> R.string.settings_privacy_settings_button
			EXPLORER -> R.string.settings_admin_button
		}

	val icon: Int
		get() = when (this) {
			PROFILE_INFORMATION -> R.drawable.ic_settings_profile_information
			PAYMENT_METHOD -> R.drawable.ic_settings_refund
			FACEBOOK -> R.drawable.ic_settings_facebook
			PRIVACY_SETTINGS -> R.drawable.ic_settings_privacy_settings
			EXPLORER -> R.drawable.ic_settings_admin
		}

	companion object {
		/**
		 * Returns every constant except EXPLORER, in declaration order; a new constant shows up
		 * here only if it is added by hand.
		 */
		@JvmStatic
        fun publicValues(): List<SettingsMenuItem> {
			return listOf(
				PROFILE_INFORMATION,
				PAYMENT_METHOD,
				FACEBOOK,
				PRIVACY_SETTINGS
			)
		}

		/**
		 * Holds only EXPLORER, so the two lists together cover each constant exactly once.
		 */
		@JvmStatic
        fun adminValues(): List<SettingsMenuItem> {
			return listOf(EXPLORER)
		}
	}
}
