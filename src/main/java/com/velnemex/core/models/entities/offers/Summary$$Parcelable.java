/*
 * Parcel wrapper for Summary that writes and reads the image URL and then the heading, after the
 * instance's IdentityCollection key. The first time an instance appears in a pass its strings
 * follow the key; a repeat writes the key only, and read hands back the instance already built for
 * that key. writeToParcel and createFromParcel each begin with a new IdentityCollection, so keys
 * only match within one pass.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Summary$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Summary>
{

    private com.velnemex.core.models.entities.offers.Summary summary$$0;
    /**
     * Android finds this creator by its field name to recreate the wrapper.
     */
    public static final android.os.Parcelable.Creator<Summary$$Parcelable> CREATOR = new Creator();

    final static class Creator
        implements android.os.Parcelable.Creator<Summary$$Parcelable>
    {

        public Summary$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Summary$$Parcelable(com.velnemex.core.models.entities.offers.Summary$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Summary$$Parcelable[] newArray(int i)
        {
            return new Summary$$Parcelable[i];
        }

        Creator()
        {
        }
    }


    public Summary$$Parcelable(com.velnemex.core.models.entities.offers.Summary summary)
    {
        summary$$0 = summary;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(summary$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.Summary summary, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(summary);
        // Example: writing the same Summary twice in a pass emits its key plus both strings the
        // first time, then that key alone.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(summary);
            parcel.writeInt(j);
            // mImageUrl goes before mHeading and read uses the same order; swapping either side
            // alone would put the heading into the image URL field.
            parcel.writeString(summary.mImageUrl);
            parcel.writeString(summary.mHeading);
            return;
        }
    }

    public com.velnemex.core.models.entities.offers.Summary getParcel()
    {
        return summary$$0;
    }

    public static com.velnemex.core.models.entities.offers.Summary read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        com.velnemex.core.models.entities.offers.Summary summary;
        if(identitycollection.containsKey(i))
        {
            // A reserved but unfilled key means the Summary is referenced while it is still being
            // built, so reading stops.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            summary = (com.velnemex.core.models.entities.offers.Summary)identitycollection.get(i);
        } else
        {
            // The new instance fills its reserved slot before its strings are read, and is then
            // also stored under the stream key.
            int j = identitycollection.reserve();
            summary = new com.velnemex.core.models.entities.offers.Summary();
            identitycollection.put(j, summary);
            summary.mImageUrl = parcel.readString();
            summary.mHeading = parcel.readString();
            identitycollection.put(i, summary);
        }
        return summary;
    }
}
