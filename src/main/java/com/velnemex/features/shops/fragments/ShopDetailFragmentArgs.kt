/*
 * Carries the single required Shop argument for the shop detail screen through a Bundle. toBundle
 * writes it under the key "shop" and fromBundle reads that same key back, so both sides must keep
 * the key and the type checks in step. fromBundle throws IllegalArgumentException when the key is
 * absent or holds null, and either side throws UnsupportedOperationException if Shop implements
 * neither Parcelable nor Serializable.
 */
package com.velnemex.features.shops.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.velnemex.data.model.api.Shop

import java.io.Serializable

data class ShopDetailFragmentArgs(
  val shop: Shop
) : NavArgs {
  /**
   * The suppression covers the casts below, which run only after the runtime check has confirmed
   * Shop implements that interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Shop implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(Shop::class.java)) {
      result.putParcelable("shop", this.shop as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Shop::class.java)) {
      result.putSerializable("shop", this.shop as Serializable)
    } else {
      throw UnsupportedOperationException(Shop::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShopDetailFragmentArgs {
      // The class loader is set before reading so the Bundle can rebuild the stored Shop object.
      bundle.setClassLoader(ShopDetailFragmentArgs::class.java.classLoader)
      val __shop : Shop?
      if (bundle.containsKey("shop")) {
        if (Parcelable::class.java.isAssignableFrom(Shop::class.java) ||
            Serializable::class.java.isAssignableFrom(Shop::class.java)) {
          __shop = bundle.get("shop") as Shop?
        } else {
          throw UnsupportedOperationException(Shop::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__shop == null) {
          throw IllegalArgumentException("Argument \"shop\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shop\" is missing and does not have an android:defaultValue")
      }
      return ShopDetailFragmentArgs(__shop)
    }
  }
}
