package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over event types can be exhaustive without an else branch.
 */
sealed interface TrackingEventType : Parcelable {

    // Error variants: each is a parcelable data holder for a throwable, some with extra flow, class or tab details.
    sealed interface Error : TrackingEventType {
        /**
         * Every variant exposes this, so a handler can read the throwable without matching the
         * subtype. Parcelize writes it with Java serialization because Throwable is Serializable.
         */
        val throwable: Throwable

        @Parcelize
        data class SerializationError(
            override val throwable: Throwable,
            val className: String?
        ) : Error

        @Parcelize
        data class HandledRxError(
            override val throwable: Throwable,
            val flowName: String
        ) : Error

        @Parcelize
        data class UnhandledRxError(
            override val throwable: Throwable,
            val className: String
        ) : Error

        @Parcelize
        data class UnsafeAnimation(
            override val throwable: Throwable
        ) : Error

        @Parcelize
        data class TabNotFoundError(
            override val throwable: Throwable,
            val tabId: Long?
        ) : Error

        @Parcelize
        data class UnknownOfferBadgeError(
            override val throwable: Throwable
        ) : Error

        @Parcelize
        data class FirebaseRemoteConfigError(
            override val throwable: Throwable
        ) : Error
    }
}
