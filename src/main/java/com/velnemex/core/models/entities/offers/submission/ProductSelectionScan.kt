/*
 * Holds scan settings for product selection: Gson fills it from JSON, it moves between Android
 * components as a Parcelable, and it converts to shared-model scan information. writeToParcel and
 * CREATOR must agree on one order: matching method name, remote flag as an int, error message,
 * then a presence int and the barcode format name.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionScanInformation

class ProductSelectionScan(
    @SerializedName("matching_method") val matchingMethod: ScanMatchingMethod,
    @SerializedName("remote") val remote: Boolean,
    @SerializedName("error_message") val errorMessage: String,
    @SerializedName("code_type") val barcodeFormat: BarcodeFormat? = null,
) : Parcelable {

    /**
     * Any method other than EXACT counts as remote even with the flag false, so only EXACT with
     * remote false yields false.
     */
    fun isRemote(): Boolean {
        return matchingMethod != ScanMatchingMethod.EXACT || remote
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductSelectionScan> {
            override fun createFromParcel(parcel: Parcel): ProductSelectionScan {
                // Reads in write order; valueOf throws on an unknown name and !! throws on a null
                // string.
                return ProductSelectionScan(
                    ScanMatchingMethod.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else BarcodeFormat.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<ProductSelectionScan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.matchingMethod.name)
        parcel.writeInt(if (this.remote) 1 else 0)
        parcel.writeString(this.errorMessage)
        // The 0/1 marker tells the reader whether a format name follows.
        this.barcodeFormat?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    fun toShmProductSelectionScan(): ShmProductSelectionScanInformation = ShmProductSelectionScanInformation(
        this.errorMessage,
        this.matchingMethod.toShmScanMatchingMethod(),
        this.remote,
    ).apply {
        // When no barcode format is set, setBarcodeFormatsAllowed is not called.
        this@ProductSelectionScan.barcodeFormat?.let {
            this.setBarcodeFormatsAllowed(it.barcodeFormatAllowed)
        }
    }
}
