package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage

/**
 * Tracking events. [System] groups the events raised by the system: a received remote message and
 * a received remote token. Each event is a parcelable value that holds its data and writes it to
 * and reads it from a Parcel.
 */
sealed interface TrackingEventType: Parcelable {

    sealed class System: TrackingEventType {

        data class RemoteMessageReceived(
            val message: RemoteMessage
        ): System() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(message, flags)
            }

            /**
             * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel
             * looks up when unparcelling.
             */
            companion object CREATOR : Parcelable.Creator<RemoteMessageReceived> {
                /**
                 * Reads back the one Parcelable written by writeToParcel. The class loader lets
                 * the RemoteMessage class be resolved, and a null read throws rather than building
                 * an event without a message.
                 */
                override fun createFromParcel(src: Parcel): RemoteMessageReceived = RemoteMessageReceived(
                    src.readParcelable<RemoteMessage>(RemoteMessageReceived::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<RemoteMessageReceived>(size)
            }
        }

        data class RemoteTokenReceived(
            val token: String
        ): System() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(token)
            }

            companion object CREATOR : Parcelable.Creator<RemoteTokenReceived> {
                /**
                 * Must read the single string writeToParcel wrote. A null token throws here.
                 */
                override fun createFromParcel(src: Parcel): RemoteTokenReceived = RemoteTokenReceived(
                    src.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<RemoteTokenReceived>(size)
            }
        }
    }
}
