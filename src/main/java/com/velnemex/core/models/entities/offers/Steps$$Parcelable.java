/*
 * Parcel wrapper for Steps. After the instance's IdentityCollection key it writes the
 * ignore-button flag as an int, the purpose string, and the type enum as its constant name. read
 * mirrors that order, turning the int back into a boolean and the name back into a StepsType. It
 * returns the earlier instance when a key repeats within one pass.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Steps$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Steps>
{

    private com.velnemex.core.models.entities.offers.Steps steps$$0;
    /**
     * Android finds the wrapper's creator through this field by name.
     */
    public static final android.os.Parcelable.Creator<Steps$$Parcelable> CREATOR = new Creator();

    final static class Creator
        implements android.os.Parcelable.Creator<Steps$$Parcelable>
    {

        public Steps$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Steps$$Parcelable(com.velnemex.core.models.entities.offers.Steps$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Steps$$Parcelable[] newArray(int i)
        {
            return new Steps$$Parcelable[i];
        }

        Creator()
        {
        }
    }


    public Steps$$Parcelable(com.velnemex.core.models.entities.offers.Steps steps)
    {
        steps$$0 = steps;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(steps$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.Steps steps, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(steps);
        // A known key means this Steps was already written in this pass, so only the key is
        // written.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(steps);
            parcel.writeInt(j);
            // The order flag, purpose, type must match read; the flag goes out as 1 for true and 0
            // for false.
            parcel.writeInt(((int)(steps.mShowIgnoreButton ? 1 : 0)));
            parcel.writeString(steps.mPurpose);
            String stepstype;
            // A null type is written as a null string, so it comes back as null instead of failing
            // on name().
            if(steps.mType == null)
                stepstype = null;
            else
                stepstype = steps.mType.name();
            parcel.writeString(stepstype);
            return;
        }
    }

    public com.velnemex.core.models.entities.offers.Steps getParcel()
    {
        return steps$$0;
    }

    public static com.velnemex.core.models.entities.offers.Steps read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        com.velnemex.core.models.entities.offers.Steps steps;
        int j;
        if(identitycollection.containsKey(i))
        {
            // A known key that is still only reserved signals an instance loop, and reading stops.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            steps = (com.velnemex.core.models.entities.offers.Steps)identitycollection.get(i);
        } else
        {
            j = identitycollection.reserve();
            steps = new com.velnemex.core.models.entities.offers.Steps();
            identitycollection.put(j, steps);
            steps.mShowIgnoreButton = parcel.readInt() == 1;
            steps.mPurpose = parcel.readString();
            String s = parcel.readString();
            StepsType stepstype;
            if(s == null)
                stepstype = null;
            else
                stepstype = Enum.valueOf(StepsType.class, s);
            steps.mType = stepstype;
            identitycollection.put(i, steps);
        }
        return steps;
    }
}
