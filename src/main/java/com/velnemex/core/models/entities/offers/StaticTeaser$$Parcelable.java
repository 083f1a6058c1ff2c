/*
 * Parcel wrapper for StaticTeaser that writes and reads its two URL strings, mUrl then
 * mUrlCentered, after the instance's IdentityCollection key. A repeated instance in one pass is
 * written as its key alone and read back as the same object. A new instance is created with the
 * no-arg constructor and filled in the same order as written. Only these two fields travel, so
 * this class writes none of the state StaticTeaser inherits from BaseEntity.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StaticTeaser$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.StaticTeaser>
{

    private com.velnemex.core.models.entities.offers.StaticTeaser staticTeaser$$0;
    /**
     * Android finds this field by name to rebuild the wrapper; each createFromParcel call starts a
     * new IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<StaticTeaser$$Parcelable> CREATOR = new Creator();

    final static class Creator
        implements android.os.Parcelable.Creator<StaticTeaser$$Parcelable>
    {

        public StaticTeaser$$Parcelable createFromParcel(Parcel parcel)
        {
            return new StaticTeaser$$Parcelable(com.velnemex.core.models.entities.offers.StaticTeaser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public StaticTeaser$$Parcelable[] newArray(int i)
        {
            return new StaticTeaser$$Parcelable[i];
        }

        Creator()
        {
        }
    }


    public StaticTeaser$$Parcelable(com.velnemex.core.models.entities.offers.StaticTeaser staticteaser)
    {
        staticTeaser$$0 = staticteaser;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(staticTeaser$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.StaticTeaser staticteaser, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(staticteaser);
        // A key other than -1 means this teaser was already written in this pass, so only its key
        // is emitted.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(staticteaser);
            parcel.writeInt(j);
            // Either string may be null; Parcel carries null strings through, so
            // StaticTeaser.isCentered gives the same answer after a round trip.
            parcel.writeString(staticteaser.mUrl);
            parcel.writeString(staticteaser.mUrlCentered);
            return;
        }
    }

    public com.velnemex.core.models.entities.offers.StaticTeaser getParcel()
    {
        return staticTeaser$$0;
    }

    public static com.velnemex.core.models.entities.offers.StaticTeaser read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        com.velnemex.core.models.entities.offers.StaticTeaser staticteaser;
        if(identitycollection.containsKey(i))
        {
            // A reserved but unfilled key means the teaser is requested while it is still being
            // built, which stops reading.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            staticteaser = (com.velnemex.core.models.entities.offers.StaticTeaser)identitycollection.get(i);
        } else
        {
            // A slot is reserved and filled before the fields are read, and the stream key is then
            // mapped to the instance so later references to it resolve.
            int j = identitycollection.reserve();
            staticteaser = new com.velnemex.core.models.entities.offers.StaticTeaser();
            identitycollection.put(j, staticteaser);
            staticteaser.mUrl = parcel.readString();
            staticteaser.mUrlCentered = parcel.readString();
            identitycollection.put(i, staticteaser);
        }
        return staticteaser;
    }
}
