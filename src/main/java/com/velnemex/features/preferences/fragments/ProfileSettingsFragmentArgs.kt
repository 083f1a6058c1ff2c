/*
 * Holds one required flag, continueWithPayment, that toBundle writes and fromBundle reads back
 * under the same key, so that key string must match in both.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileSettingsFragmentArgs(
  public val continueWithPayment: Boolean,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("continueWithPayment", this.continueWithPayment)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileSettingsFragmentArgs {
      // The class loader is set on the bundle before anything is read from it.
      bundle.classLoader = ProfileSettingsFragmentArgs::class.java.classLoader
      val __continueWithPayment : Boolean
      // getBoolean returns false for an absent key, so the key is checked first to tell a missing
      // argument apart from a real false.
      if (bundle.containsKey("continueWithPayment")) {
        __continueWithPayment = bundle.getBoolean("continueWithPayment")
      } else {
        throw IllegalArgumentException("Required argument \"continueWithPayment\" is missing and does not have an android:defaultValue")
      }
      return ProfileSettingsFragmentArgs(__continueWithPayment)
    }
  }
}
