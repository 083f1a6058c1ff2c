/*
 * Parcel wrapper for Social, whose only state is the presence flag. write emits the instance's
 * IdentityCollection key and, the first time that instance is seen in a pass, the flag as an int.
 * read takes the key and returns the earlier instance when the key is known; otherwise it builds a
 * new Social and reads the flag. Each top-level writeToParcel and createFromParcel call uses its
 * own fresh IdentityCollection.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Social$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Social>
{

    private com.velnemex.core.models.entities.offers.Social social$$0;
    /**
     * Android looks this field up by name when recreating the wrapper from a Parcel.
     */
    public static final android.os.Parcelable.Creator<Social$$Parcelable> CREATOR = new Creator();

    final static class Creator
        implements android.os.Parcelable.Creator<Social$$Parcelable>
    {

        public Social$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Social$$Parcelable(com.velnemex.core.models.entities.offers.Social$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Social$$Parcelable[] newArray(int i)
        {
            return new Social$$Parcelable[i];
        }

        Creator()
        {
        }
    }


    public Social$$Parcelable(com.velnemex.core.models.entities.offers.Social social)
    {
        social$$0 = social;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(social$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.Social social, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(social);
        // Example: if the same Social is written twice in one pass, the second write emits just
        // its key and no flag, and read returns the first instance for it.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(social);
            parcel.writeInt(j);
            // true becomes 1 and false becomes 0; read treats only 1 as true.
            parcel.writeInt(((int)(social.mPresence ? 1 : 0)));
            return;
        }
    }

    public com.velnemex.core.models.entities.offers.Social getParcel()
    {
        return social$$0;
    }

    public static com.velnemex.core.models.entities.offers.Social read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        com.velnemex.core.models.entities.offers.Social social;
        if(identitycollection.containsKey(i))
        {
            // A known key that is still only reserved means the instance is referenced while it is
            // being built, so reading stops with this exception.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            social = (com.velnemex.core.models.entities.offers.Social)identitycollection.get(i);
        } else
        {
            int j = identitycollection.reserve();
            social = new com.velnemex.core.models.entities.offers.Social();
            // The reserved slot is filled with the new instance at once; after the flag is read,
            // the stream key is mapped to it as well.
            identitycollection.put(j, social);
            social.mPresence = parcel.readInt() == 1;
            identitycollection.put(i, social);
        }
        return social;
    }
}
