/*
 * Packs and unpacks the one required Shop argument for the full map screen. toBundle and
 * fromBundle share the key "shop" and the same Parcelable-then-Serializable type test, so changing
 * one side means changing the other. Reading fails with IllegalArgumentException when the key is
 * missing or maps to null.
 */
package com.velnemex.features.shops.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.velnemex.data.model.api.Shop

import java.io.Serializable

data class ShopFullMapFragmentArgs(
  val shop: Shop
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // When Shop implements both interfaces, this branch wins and putSerializable is never reached.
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
    fun fromBundle(bundle: Bundle): ShopFullMapFragmentArgs {
      // Setting the class loader first lets the Bundle locate the Shop class when it rebuilds the
      // value.
      bundle.setClassLoader(ShopFullMapFragmentArgs::class.java.classLoader)
      val __shop : Shop?
      if (bundle.containsKey("shop")) {
        if (Parcelable::class.java.isAssignableFrom(Shop::class.java) ||
            Serializable::class.java.isAssignableFrom(Shop::class.java)) {
          // bundle.get returns an untyped value, and the nullable cast allows the null check below
          // to report a null entry.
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
      return ShopFullMapFragmentArgs(__shop)
    }
  }
}
