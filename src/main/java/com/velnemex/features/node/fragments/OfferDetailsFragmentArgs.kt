/*
 * Holds the arguments of the offer-details destination and moves them to and from a Bundle under
 * the keys nodeId, source and headline. toBundle writes all three. fromBundle reads them back:
 * nodeId and headline are required, a missing source becomes TrackingSource.ORGANIC, and an absent
 * required key or a null non-null value raises IllegalArgumentException.
 */
package com.velnemex.features.node.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnemex.core.models.entities.notifications.TrackingSource
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class OfferDetailsFragmentArgs(
  public val nodeId: Long,
  public val source: TrackingSource = TrackingSource.ORGANIC,
  public val headline: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("nodeId", this.nodeId)
    // Parcelable is checked before Serializable, so a TrackingSource that implements both is
    // stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    }
    result.putString("headline", this.headline)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal Parcelable or Serializable values whose
      // classes belong to this app.
      bundle.classLoader = OfferDetailsFragmentArgs::class.java.classLoader
      val __nodeId : Long
      // getLong returns 0 for a missing key, so containsKey is what tells an absent nodeId apart
      // from a real 0.
      if (bundle.containsKey("nodeId")) {
        __nodeId = bundle.getLong("nodeId")
      } else {
        throw IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue")
      }
      val __source : TrackingSource?
      if (bundle.containsKey("source")) {
        // This check only gates the cast; the value itself is read with the generic get, whichever
        // interface applies.
        if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java) ||
            Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
          __source = bundle.get("source") as TrackingSource?
        } else {
          throw UnsupportedOperationException(TrackingSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected rather than falling back to the
        // default.
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only a wholly absent key takes the ORGANIC default.
        __source = TrackingSource.ORGANIC
      }
      val __headline : String?
      if (bundle.containsKey("headline")) {
        __headline = bundle.getString("headline")
        if (__headline == null) {
          throw IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"headline\" is missing and does not have an android:defaultValue")
      }
      return OfferDetailsFragmentArgs(__nodeId, __source, __headline)
    }
  }
}
