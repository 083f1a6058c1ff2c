/*
 * A selectable address entry holding an id plus a title and subtitle, which Android can pass
 * between components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the three
 * fields in the same order.
 */
package com.velnemex.core.models.entities.shops

import android.os.Parcel
import android.os.Parcelable

data class AddressChoice(val id: Int, val title: String, val subTitle: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(subTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressChoice> = object : Parcelable.Creator<AddressChoice> {
            override fun newArray(size: Int): Array<AddressChoice?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): AddressChoice {
                // Reads run in the order written (id, title, subTitle), and the non-null
                // assertions hold because writeToParcel only writes the non-null constructor
                // values.
                return AddressChoice(source.readInt(), source.readString()!!, source.readString()!!)
            }
        }
    }

}
