/*
 * Holds the single non-null email argument, written into a Bundle under the key "email" by
 * toBundle and read back by fromBundle, which throws IllegalArgumentException rather than build an
 * instance without it.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

public data class ForgotPasswordFragmentArgs(
  public val email: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
      bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        // containsKey alone is not enough, because the key can be present yet map to null, and
        // that case is rejected too.
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return ForgotPasswordFragmentArgs(__email)
    }
  }
}
