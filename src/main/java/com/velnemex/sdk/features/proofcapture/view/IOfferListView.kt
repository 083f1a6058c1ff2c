/*
 * Builds the display model for one offer row and lets it travel in a Parcel. fromOffer maps an
 * ShmOffer to a title, an optional image URL, optional status text and an optional click action.
 * writeToParcel and createFromParcel must keep the same field order, because a Parcel is read back
 * by position.
 */
package com.velnemex.sdk.features.proofcapture.view

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import java.io.Serializable

sealed interface IOfferListView {
    data class OfferListViewData(
        val offerTitle: String,
        val productImageUrl: String?,
        val statusText: String?,
        val action: (() -> Unit)?
    ) : Parcelable {

        companion object {

            /**
             * A null offer title becomes an empty string, so offerTitle is never null. The rebate
             * summary becomes the status text, and the image URL passes through unchanged.
             */
            fun fromOffer(
                offer: ShmOffer,
                action: (() -> Unit)?
            ): OfferListViewData {
                return OfferListViewData(
                    offerTitle = offer.title ?: "",
                    productImageUrl = offer.imageUrl,
                    statusText = offer.rebateSummary,
                    action = action
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OfferListViewData> = object : Parcelable.Creator<OfferListViewData> {
                override fun createFromParcel(parcel: Parcel): OfferListViewData {
                    // Reads in the order writeToParcel writes: title, image URL, status text, then
                    // action. The title is asserted non-null to match the non-null offerTitle
                    // written out.
                    return OfferListViewData(
                        offerTitle = parcel.readString()!!,
                        productImageUrl = parcel.readString(),
                        statusText = parcel.readString(),
                        action = parcel.readSerializable() as (() -> Unit)?
                    )
                }

                override fun newArray(size: Int): Array<OfferListViewData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returning 0 reports no special contents, such as file descriptors, in the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(offerTitle)
            parcel.writeString(productImageUrl)
            parcel.writeString(statusText)
            parcel.writeSerializable(action as Serializable?)
        }
    }
}
