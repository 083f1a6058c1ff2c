/*
 * Holds the one backToProfileHome flag for the SEPA payment screen, which toBundle writes and
 * fromBundle reads under the same key.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentSepaFragmentArgs(val backToProfileHome: Boolean) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("backToProfileHome", this.backToProfileHome)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentSepaFragmentArgs {
            // The class loader is set on the bundle before any read.
            bundle.classLoader = PaymentSepaFragmentArgs::class.java.classLoader
            val __backToProfileHome: Boolean
            // getBoolean alone would give false for an absent key; this check makes a missing flag
            // throw instead.
            if (bundle.containsKey("backToProfileHome")) {
                __backToProfileHome = bundle.getBoolean("backToProfileHome")
                return PaymentSepaFragmentArgs(__backToProfileHome)
            } else {
                throw IllegalArgumentException("Required argument \"backToProfileHome\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
