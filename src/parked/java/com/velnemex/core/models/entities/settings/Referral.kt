/*
 * Carries referral data across Android Parcels: the code, credit amounts, two groups of referees,
 * an offer image URL and share options. Each class writes its fields in writeToParcel and reads
 * them back in the same order in a private Parcel constructor, which its CREATOR calls. Nested
 * objects are written inline by their own writeToParcel and read back through their CREATOR, so a
 * layout change in one class shifts every field after it. Strings are read with !!, so a null
 * string in the parcel throws while reading.
 */
package com.velnemex.core.models.entities.settings

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.share.ShareOptions

data class Referral(
        val referralCode: String,
        val earnedCredit: String,
        val bonusCredit: String,
        val potentialEarnings: String,
        val canReviveAll: Boolean,
        val registeredReferees: RegisteredReferees,
        val convertedReferees: ConvertedReferees,
        val offerImageUrl: String,
        val shareOptions: ShareOptions
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Each nested CREATOR consumes its own
     * part of the parcel before the next field is read, so offerImageUrl is found only after both
     * referee groups are fully parsed.
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            RegisteredReferees.CREATOR.createFromParcel(source),
            ConvertedReferees.CREATOR.createFromParcel(source),
            source.readString()!!,
            ShareOptions.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    /**
     * This order is the parcel layout. A reordered, added or removed field needs the same change
     * in the private constructor, or later reads pick up the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referralCode)
        dest.writeString(earnedCredit)
        dest.writeString(bonusCredit)
        dest.writeString(potentialEarnings)
        // Booleans are stored as the int 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt((if (canReviveAll) 1 else 0))
        // Written inline with no presence marker, because these properties are non-null and the
        // reader always expects a full object here.
        registeredReferees.writeToParcel(dest, flags)
        convertedReferees.writeToParcel(dest, flags)
        dest.writeString(offerImageUrl)
        shareOptions.writeToParcel(dest, flags)
    }

    /**
     * refereesCount is stored apart from the list and never compared with its size, so a null list
     * with a count of 5 comes back as null and 5.
     */
    data class RegisteredReferees(
            val referees: List<RegisteredReferee>?,
            val refereesCount : Int
    ) : Parcelable {
        // A leading 0 marks a null list, otherwise the size and the items follow
        private constructor(source: Parcel) : this(
                if(source.readInt() != 0)
                {
                    // This is the size that writeToParcel wrote. It sets the list's starting
                    // capacity and the number of items to read.
                    val count = source.readInt()
                    val referees = ArrayList<RegisteredReferee>(count)
                    for(index in 0 until count)
                    {
                       referees.add(RegisteredReferee.CREATOR.createFromParcel(source))
                    }
                    referees
                }
                else
                {
                    null
                },
                source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
             // Example: two referees with refereesCount 2 write 1, 2, both items and then 2, while
             // a null list writes 0 and then the count.
             if(referees == null)
                dest.writeInt(0)
             else
             {
                 dest.writeInt(1)
                 dest.writeInt(referees.size)
                 referees.forEach { it.writeToParcel(dest, flags) }
             }
             // The count is written in both branches, so the constructor's last readInt always
             // finds it.
             dest.writeInt(refereesCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RegisteredReferees> = object : Parcelable.Creator<RegisteredReferees> {
                override fun createFromParcel(source: Parcel): RegisteredReferees = RegisteredReferees(source)
                override fun newArray(size: Int): Array<RegisteredReferees?> = arrayOfNulls(size)
            }
        }
    }
    /**
     * One registered referee, written as id, email and then the revivable flag as 1 or 0.
     */
    data class RegisteredReferee(
            val id: Int,
            val email: String,
            val revivable: Boolean
    ) : Parcelable {
        private constructor(source: Parcel) : this(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(email)
            dest.writeInt((if (revivable) 1 else 0))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RegisteredReferee> = object : Parcelable.Creator<RegisteredReferee> {
                override fun createFromParcel(source: Parcel): RegisteredReferee = RegisteredReferee(source)
                override fun newArray(size: Int): Array<RegisteredReferee?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same layout as RegisteredReferees (presence flag, size, items, then refereesCount)
     * but holds ConvertedReferee items.
     */
    data class ConvertedReferees(
            val referees: List<ConvertedReferee>?,
            val refereesCount : Int
    ) : Parcelable {
        // A leading 0 marks a null list, otherwise the size and the items follow
        private constructor(source: Parcel) : this(
                if(source.readInt() != 0)
                {
                    val count = source.readInt()
                    val referees = ArrayList<ConvertedReferee>(count)
                    for(index in 0 until count)
                    {
                        referees.add(ConvertedReferee.CREATOR.createFromParcel(source))
                    }
                    referees
                }
                else
                {
                    null
                },
                source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if(referees == null)
                dest.writeInt(0)
            else
            {
                dest.writeInt(1)
                dest.writeInt(referees.size)
                referees.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeInt(refereesCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConvertedReferees> = object : Parcelable.Creator<ConvertedReferees> {
                override fun createFromParcel(source: Parcel): ConvertedReferees = ConvertedReferees(source)
                override fun newArray(size: Int): Array<ConvertedReferees?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One converted referee, written as id and then email. Unlike RegisteredReferee, it has no
     * flag.
     */
    data class ConvertedReferee(
            val id: Int,
            val email: String
    ) : Parcelable {
        private constructor(source: Parcel) : this(
                source.readInt(),
                source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(email)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConvertedReferee> = object : Parcelable.Creator<ConvertedReferee> {
                override fun createFromParcel(source: Parcel): ConvertedReferee = ConvertedReferee(source)
                override fun newArray(size: Int): Array<ConvertedReferee?> = arrayOfNulls(size)
            }
        }
    }
    /**
     * Rebuilds a Referral from a parcel by calling the private constructor, which reads each
     * nested object in turn.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Referral> = object : Parcelable.Creator<Referral> {
            override fun createFromParcel(source: Parcel): Referral = Referral(source)
            override fun newArray(size: Int): Array<Referral?> = arrayOfNulls(size)
        }
    }
}
