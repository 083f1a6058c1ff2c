package com.velnemex.data.manager

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.velnemex.data.model.api.MarketItem

/**
 * Consent SDK wrapper; most calls catch SDK errors instead of throwing, and several wait for the
 * SDK to be ready.
 */
interface ConsentManagerContract {

	fun isConsentRequired(): Boolean

	fun initialize(application: Application)

	fun askAuthorization(activity: AppCompatActivity)

	fun showPreferences(activity: FragmentActivity)

	fun forceShowNotice(activity: AppCompatActivity)

	fun updateSelectedLanguage(marketItem: MarketItem)

	/**
	 * Uses the advertising id; does nothing when none is available.
	 */
	fun setVelnemexUserId()
}
