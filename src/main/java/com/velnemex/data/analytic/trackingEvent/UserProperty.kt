/*
 * Closed, parcelable set of user properties, so a `when` over them can be exhaustive and each one
 * can travel in a Bundle.
 */
package com.velnemex.data.analytic.trackingEvent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserProperty : Parcelable {

	/**
	 * Only ABTest is a data class, so only it compares by name and value; the others compare by
	 * reference.
	 */
	@Parcelize
	data class ABTest(val name: String, val value: String) : UserProperty()

	@Parcelize
	class GamificationStatus(val status: String?) : UserProperty()

	@Parcelize
	class NetworkAttribution(val networkName: String?) : UserProperty()

	@Parcelize
	class Market(val countrySymbol: String) : UserProperty()

}
