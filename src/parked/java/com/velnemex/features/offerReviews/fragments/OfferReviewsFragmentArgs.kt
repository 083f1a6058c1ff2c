/*
 * Carries the navigation arguments of the offer reviews screen and converts them to and from an
 * Android Bundle. toBundle writes five keys and fromBundle reads the same keys back, so a key
 * renamed in one must be renamed in the other. Source is stored as a Parcelable or a Serializable,
 * whichever interface its class implements, checked at run time. fromBundle rejects any missing or
 * null required value with IllegalArgumentException.
 */
package com.velnemex.features.offerReviews.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * reviewId is the only argument with a default, -1L. heading and productUrl follow it, so a caller
 * that wants the default must pass those two by name.
 */
data class OfferReviewsFragmentArgs(
        val offerId: Long,
        val source: OfferReviewsFragment.Source,
        val reviewId: Long = -1L,
        val heading: String,
        val productUrl: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("offerId", this.offerId)
        // The test is made on the class, not on the value. A Kotlin enum fails the Parcelable
        // check but passes the Serializable one, because every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(OfferReviewsFragment.Source::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfferReviewsFragment.Source::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        } else {
            throw UnsupportedOperationException(OfferReviewsFragment.Source::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putLong("reviewId", this.reviewId)
        result.putString("heading", this.heading)
        result.putString("productUrl", this.productUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferReviewsFragmentArgs {
            var reviewId: Long
            // Set before any value is read, so that a Parcelable or Serializable Source can be
            // rebuilt with this class's loader.
            bundle.setClassLoader(OfferReviewsFragmentArgs::class.java.classLoader)
            // Keys are checked in declaration order, so only the first missing one is reported.
            // For example, a bundle lacking both heading and productUrl fails with the heading
            // message.
            if (bundle.containsKey("offerId")) {
                val offerId = bundle.getLong("offerId")
                if (bundle.containsKey("source")) {
                    if (!Parcelable::class.java.isAssignableFrom(OfferReviewsFragment.Source::class.java) && !Serializable::class.java.isAssignableFrom(OfferReviewsFragment.Source::class.java)) {
                        throw UnsupportedOperationException(OfferReviewsFragment.Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A stored value of another type makes this cast throw ClassCastException, not
                    // IllegalArgumentException.
                    val source = bundle["source"] as OfferReviewsFragment.Source?
                    if (source == null) {
                        throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                    }
                    // An absent key falls back to -1L, matching the constructor default.
                    reviewId = if (bundle.containsKey("reviewId")) {
                        bundle.getLong("reviewId")
                    } else {
                        -1L
                    }
                    if (bundle.containsKey("heading")) {
                        val heading = bundle.getString("heading")
                        if (heading == null) {
                            throw IllegalArgumentException("Argument \"heading\" is marked as non-null but was passed a null value.")
                        }
                        if (bundle.containsKey("productUrl")) {
                            val productUrl = bundle.getString("productUrl")
                            if (productUrl == null) {
                                throw IllegalArgumentException("Argument \"productUrl\" is marked as non-null but was passed a null value.")
                            }
                            return OfferReviewsFragmentArgs(offerId, source, reviewId, heading, productUrl)
                        }
                        throw IllegalArgumentException("Required argument \"productUrl\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"heading\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
        }
    }
}
