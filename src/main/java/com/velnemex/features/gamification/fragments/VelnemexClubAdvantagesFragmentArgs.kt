/*
 * Carries the one required goalKey navigation argument in and out of a Bundle: toBundle writes it
 * under the key "goalKey", and fromBundle reads it back. fromBundle throws if the bundle lacks
 * that key or holds null there.
 */
package com.velnemex.features.gamification.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class VelnemexClubAdvantagesFragmentArgs(
    val goalKey: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("goalKey", this.goalKey)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VelnemexClubAdvantagesFragmentArgs {
      bundle.setClassLoader(VelnemexClubAdvantagesFragmentArgs::class.java.classLoader)
      // An empty string passes these checks.
      val __goalKey : String?
      if (bundle.containsKey("goalKey")) {
        __goalKey = bundle.getString("goalKey")
        if (__goalKey == null) {
          throw IllegalArgumentException("Argument \"goalKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"goalKey\" is missing and does not have an android:defaultValue")
      }
      return VelnemexClubAdvantagesFragmentArgs(__goalKey)
    }
  }
}
