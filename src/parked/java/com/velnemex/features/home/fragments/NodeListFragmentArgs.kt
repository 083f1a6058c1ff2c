/*
 * Converts the node list screen's arguments between a data class and a Bundle. toBundle writes id,
 * source and usageType under keys equal to their names, and fromBundle reads them back. When their
 * keys are absent, id falls back to -1 and source to ORGANIC, but usageType has no default, so its
 * absence throws. Each object-typed value is stored as Parcelable if its class implements that
 * interface, otherwise as Serializable.
 */
package com.velnemex.features.home.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnemex.core.models.entities.notifications.TrackingSource
import java.io.Serializable

data class NodeListFragmentArgs(
  val id: Long = -1L,
  val source: TrackingSource = TrackingSource.ORGANIC,
  val usageType: NodeListFragment.UsageType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("id", this.id)
    // The check runs on the class, not the value, so every call takes the same branch; an enum
    // class passes the Serializable test because Java enums implement Serializable.
    if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    }

    if (Parcelable::class.java.isAssignableFrom(NodeListFragment.UsageType::class.java)) {
      result.putParcelable("usageType", this.usageType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NodeListFragment.UsageType::class.java)) {
      result.putSerializable("usageType", this.usageType as Serializable)
    } else {
      // usageType is required, so a type that fits neither branch is rejected here.
      throw UnsupportedOperationException(NodeListFragment.UsageType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NodeListFragmentArgs {
      bundle.classLoader = NodeListFragmentArgs::class.java.classLoader
      val __id : Long
      if (bundle.containsKey("id")) {
        __id = bundle.getLong("id")
      } else {
        __id = -1L
      }
      val __source : TrackingSource
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(TrackingSource::class.java) ||
            Serializable::class.java.isAssignableFrom(TrackingSource::class.java)) {
          // Casting to a nullable type lets a stored null reach the elvis operator and raise
          // IllegalArgumentException instead of failing inside the cast.
          __source = bundle.get("source") as TrackingSource? ?: throw
              IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(TrackingSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = TrackingSource.ORGANIC
      }
      val __usageType : NodeListFragment.UsageType
      if (bundle.containsKey("usageType")) {
        if (Parcelable::class.java.isAssignableFrom(NodeListFragment.UsageType::class.java) ||
            Serializable::class.java.isAssignableFrom(NodeListFragment.UsageType::class.java)) {
          __usageType = bundle.get("usageType") as NodeListFragment.UsageType? ?: throw
              IllegalArgumentException("Argument \"usageType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(NodeListFragment.UsageType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A Bundle without usageType is rejected, since the constructor has no default for it.
        throw IllegalArgumentException("Required argument \"usageType\" is missing and does not have an android:defaultValue")
      }
      return NodeListFragmentArgs(__id, __source, __usageType)
    }
  }
}
