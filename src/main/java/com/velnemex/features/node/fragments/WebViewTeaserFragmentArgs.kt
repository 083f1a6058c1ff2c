/*
 * Packs the teaser screen's navigation arguments into a Bundle and reads them back: nodeId is
 * required and source falls back to TrackingSource.ORGANIC.
 */
package com.velnemex.features.node.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.velnemex.core.models.entities.notifications.TrackingSource

import java.io.Serializable

data class WebViewTeaserFragmentArgs(val nodeId: Long, val source: TrackingSource = TrackingSource.ORGANIC) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("nodeId", this.nodeId)
    // The type is checked at runtime to pick Parcelable first, then Serializable; if
    // TrackingSource were neither, source is not written and fromBundle would return ORGANIC.
    if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewTeaserFragmentArgs {
      // Set so the stored source value can be resolved with this class's loader.
      bundle.classLoader = WebViewTeaserFragmentArgs::class.java.classLoader
      val __nodeId : Long
      if (bundle.containsKey("nodeId")) {
        __nodeId = bundle.getLong("nodeId")
      } else {
        throw IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue")
      }
      val __source : TrackingSource?
      if (bundle.containsKey("source")) {
        // A present key holding null throws rather than defaulting, unlike an absent key.
        if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java) || Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
          __source = bundle.get("source") as TrackingSource?
          if (__source == null) {
            throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TrackingSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = TrackingSource.ORGANIC
      }
      return WebViewTeaserFragmentArgs(__nodeId, __source)
    }
  }
}
