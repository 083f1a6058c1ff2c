/*
 * Holds an offer id and a nullable heading and converts them to and from a Bundle under the keys
 * "offerId" and "heading", so fromBundle reads back what toBundle wrote.
 */
package com.velnemex.features.shops.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopsFragmentArgs(
    val offerId: Long,
    val heading: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("offerId", this.offerId)
        // putString records the key even when heading is null, so fromBundle finds it and yields
        // null instead of throwing.
        result.putString("heading", this.heading)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopsFragmentArgs {
            bundle.classLoader = ShopsFragmentArgs::class.java.classLoader
            val __offerId : Long
            // Both keys are required with no fallback: a Bundle holding only offerId = 5 gets past
            // this check and then throws at heading.
            if (bundle.containsKey("offerId")) {
                __offerId = bundle.getLong("offerId")
            } else {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            val __heading : String?
            if (bundle.containsKey("heading")) {
                __heading = bundle.getString("heading")
            } else {
                throw IllegalArgumentException("Required argument \"heading\" is missing and does not have an android:defaultValue")
            }
            return ShopsFragmentArgs(__offerId, __heading)
        }
    }
}
