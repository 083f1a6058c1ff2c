/*
 * Carries the one required Boolean argument, backToProfileHome, for PaymentBacsFragment. toBundle
 * writes it under the key "backToProfileHome", and fromBundle reads it back from that key.
 * fromBundle throws when the key is absent, because no default exists.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentBacsFragmentArgs(
    val backToProfileHome: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("backToProfileHome", this.backToProfileHome)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentBacsFragmentArgs {
            bundle.setClassLoader(PaymentBacsFragmentArgs::class.java.classLoader)
            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which would hide the absence.
            return if (bundle.containsKey("backToProfileHome")) {
                PaymentBacsFragmentArgs(bundle.getBoolean("backToProfileHome"))
            } else {
                throw IllegalArgumentException("Required argument \"backToProfileHome\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
