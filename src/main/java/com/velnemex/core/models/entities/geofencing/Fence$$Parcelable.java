/*
 * Wraps a Fence for passing through an Android Parcel. write emits an identity int from an
 * IdentityCollection and, the first time the object is seen, its latitude, longitude and radius.
 * Each value is preceded by a presence flag because the fields are boxed and may be null. read
 * consumes the same sequence, rebuilds the Fence and registers it so a repeated identity returns
 * the existing object. The static methods take the IdentityCollection as a parameter so one
 * collection can span several objects, while writeToParcel and the CREATOR each start a fresh one.
 */
package com.velnemex.core.models.entities.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Fence$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.geofencing.Fence>
{

    private com.velnemex.core.models.entities.geofencing.Fence fence$$0;

    public Fence$$Parcelable(com.velnemex.core.models.entities.geofencing.Fence fence$$2)
    {
        fence$$0 = fence$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A new IdentityCollection per top-level call scopes identities to this parcel.
        write(fence$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.geofencing.Fence fence$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        int identity$$0 = identityMap$$0.getKey(fence$$1);
        // -1 means this Fence has not been written yet; a known Fence is written as its identity
        // alone.
        if (identity$$0 != -1)
        {
            parcel$$1.writeInt(identity$$0);
        } else
        {
            parcel$$1.writeInt(identityMap$$0.put(fence$$1));
            // A null field is written as the flag -1 with no value, and a present one as 1
            // followed by the value; read tests the flag with >= 0.
            if (fence$$1.mLatitude == null)
            {
                parcel$$1.writeInt(-1);
            } else
            {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(fence$$1.mLatitude);
            }
            if (fence$$1.mLongitude == null)
            {
                parcel$$1.writeInt(-1);
            } else
            {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(fence$$1.mLongitude);
            }
            if (fence$$1.mRadius == null)
            {
                parcel$$1.writeInt(-1);
            } else
            {
                parcel$$1.writeInt(1);
                // The radius is written as a primitive float, matching readFloat in read.
                parcel$$1.writeFloat(fence$$1.mRadius.floatValue());
            }
        }
    }

    public com.velnemex.core.models.entities.geofencing.Fence getParcel()
    {
        return fence$$0;
    }

    public static com.velnemex.core.models.entities.geofencing.Fence read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A reserved identity is one whose Fence is still being read, so reaching it again is
            // reported as an instance loop.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.velnemex.core.models.entities.geofencing.Fence)identityMap$$1.get(identity$$1);
            }
        }
        int key$$0 = identityMap$$1.reserve();
        com.velnemex.core.models.entities.geofencing.Fence instance$$0;
        instance$$0 = new com.velnemex.core.models.entities.geofencing.Fence();
        // The instance is registered under a reserved key before its fields are read, and under
        // the parcel identity once it is complete.
        identityMap$$1.put(key$$0, instance$$0);
        java.lang.Double double$$1;
        // Example: a null latitude was written as -1, so this branch sets null and skips
        // readDouble, leaving the next int as the longitude flag.
        if (parcel$$2.readInt() >= 0)
        {
            double$$1 = java.lang.Double.valueOf(parcel$$2.readDouble());
        } else
        {
            double$$1 = null;
        }
        instance$$0.mLatitude = double$$1;
        java.lang.Double double$$3;
        if (parcel$$2.readInt() >= 0)
        {
            double$$3 = java.lang.Double.valueOf(parcel$$2.readDouble());
        } else
        {
            double$$3 = null;
        }
        instance$$0.mLongitude = double$$3;
        java.lang.Float float$$1;
        if (parcel$$2.readInt() >= 0)
        {
            float$$1 = java.lang.Float.valueOf(parcel$$2.readFloat());
        } else
        {
            float$$1 = null;
        }
        instance$$0.mRadius = float$$1;
        identityMap$$1.put(identity$$1, instance$$0);
        return instance$$0;
    }

    public int describeContents()
    {
        return 0;
    }


    public static final android.os.Parcelable.Creator<Fence$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Fence$$Parcelable>()
    {

        public Fence$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            return new Fence$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Fence$$Parcelable[] newArray(int size)
        {
            return new Fence$$Parcelable[size];
        }

    };

}
