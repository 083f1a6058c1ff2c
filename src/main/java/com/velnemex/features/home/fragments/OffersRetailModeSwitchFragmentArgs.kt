/*
 * Holds one optional Long navigation argument and moves it into and out of a Bundle under the key
 * instoreInitialTabId.
 */
package com.velnemex.features.home.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class OffersRetailModeSwitchFragmentArgs(
   val instoreInitialTabId: Long = -1L,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("instoreInitialTabId", this.instoreInitialTabId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OffersRetailModeSwitchFragmentArgs {
      bundle.classLoader = OffersRetailModeSwitchFragmentArgs::class.java.classLoader
      val __instoreInitialTabId : Long
      // A missing key yields -1, the same as the constructor default, so toBundle followed by
      // fromBundle returns an equal object.
      if (bundle.containsKey("instoreInitialTabId")) {
        __instoreInitialTabId = bundle.getLong("instoreInitialTabId")
      } else {
        __instoreInitialTabId = -1L
      }
      return OffersRetailModeSwitchFragmentArgs(__instoreInitialTabId)
    }
  }
}
