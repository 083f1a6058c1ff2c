/*
 * Holds the nodeId and TrackingSource arguments for the animated teaser screen and converts them
 * to and from a Bundle. toBundle writes them under the keys "nodeId" and "source", and fromBundle
 * reads the same keys back, so both sides must keep identical key strings. nodeId is required,
 * while source falls back to ORGANIC both as the constructor default and when the Bundle lacks the
 * key.
 */
package com.velnemex.features.node.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnemex.core.models.entities.notifications.TrackingSource
import java.io.Serializable

data class AnimatedTeaserFragmentArgs(
  val nodeId: Long,
  val source: TrackingSource = TrackingSource.ORGANIC
) : NavArgs {
  fun toBundle() : Bundle {
    val result = Bundle()
    result.putLong("nodeId", this.nodeId)
    // Parcelable is tested before Serializable, so a TrackingSource type implementing both is
    // stored with putParcelable; if it implements neither, no "source" entry is written and
    // fromBundle later yields ORGANIC.
    if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle) : AnimatedTeaserFragmentArgs {
      // The class loader is set before reading so a Parcelable source can be resolved to the app's
      // class when the Bundle is unparceled.
      bundle.setClassLoader(AnimatedTeaserFragmentArgs::class.java.classLoader)
      val __nodeId : Long
      if (bundle.containsKey("nodeId")) {
        __nodeId = bundle.getLong("nodeId")
      } else {
        // nodeId has no fallback, so a Bundle without that key fails here instead of producing 0.
        throw IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue")
      }
      val __source : TrackingSource?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java) ||
            Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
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
      return AnimatedTeaserFragmentArgs(__nodeId, __source)
    }
  }
}
