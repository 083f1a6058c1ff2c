/*
 * Carries a share's public and image URLs, maps them to snake_case keys for serialization, and
 * writes them to an Android Parcel so they can be passed between components.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommonShare (
	@SerialName("public_url") @ValidateContract.RequiredField val publicUrl: String? = null,
	@SerialName("image_url") @ValidateContract.RequiredField val imageUrl: String? = null
) : BaseEntity(), Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(publicUrl)
		dest.writeString(imageUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CommonShare> = object : Parcelable.Creator<CommonShare> {
			override fun createFromParcel(source: Parcel): CommonShare {
				// The constructor arguments are positional, so the reads must follow the order
				// used in writeToParcel, publicUrl then imageUrl, or the two URLs come back
				// swapped.
				return CommonShare(
					source.readString(),
					source.readString()
				)
			}

			override fun newArray(size: Int): Array<CommonShare?> {
				return arrayOfNulls(size)
			}
		}
	}
}
