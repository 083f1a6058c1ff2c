/*
 * Wraps a GeofenceTrigger for an Android Parcel. write emits an IdentityCollection identity and,
 * the first time an object is seen, its sleep time and wake time as Serializable Dates followed by
 * the dwell duration as an int. read consumes the same sequence, builds the trigger and registers
 * it so repeated identities resolve to one object. The static pair accepts a shared
 * IdentityCollection, while writeToParcel and the CREATOR each begin with an empty one.
 */
package com.velnemex.core.models.entities.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class GeofenceTrigger$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.geofencing.GeofenceTrigger>
{

    private com.velnemex.core.models.entities.geofencing.GeofenceTrigger geofenceTrigger$$0;

    public GeofenceTrigger$$Parcelable(com.velnemex.core.models.entities.geofencing.GeofenceTrigger geofenceTrigger$$2)
    {
        geofenceTrigger$$0 = geofenceTrigger$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(geofenceTrigger$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.geofencing.GeofenceTrigger geofenceTrigger$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        int identity$$0 = identityMap$$0.getKey(geofenceTrigger$$1);
        // An identity other than -1 means the trigger was already written, so only that identity
        // goes out.
        if (identity$$0 != -1)
        {
            parcel$$1.writeInt(identity$$0);
        } else
        {
            parcel$$1.writeInt(identityMap$$0.put(geofenceTrigger$$1));
            // Sleep time is written before wake time, the reverse of the field declarations; read
            // must follow this order or the two dates swap.
            parcel$$1.writeSerializable(geofenceTrigger$$1.mSleepTime);
            parcel$$1.writeSerializable(geofenceTrigger$$1.mWakeTime);
            // mDwellDuration is a primitive int, so it needs no null flag.
            parcel$$1.writeInt(geofenceTrigger$$1.mDwellDuration);
        }
    }

    public com.velnemex.core.models.entities.geofencing.GeofenceTrigger getParcel()
    {
        return geofenceTrigger$$0;
    }

    public static com.velnemex.core.models.entities.geofencing.GeofenceTrigger read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A reserved identity belongs to a trigger still being read, so meeting it again is
            // treated as an instance loop.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.velnemex.core.models.entities.geofencing.GeofenceTrigger)identityMap$$1.get(identity$$1);
            }
        }
        int key$$0 = identityMap$$1.reserve();
        com.velnemex.core.models.entities.geofencing.GeofenceTrigger instance$$0;
        instance$$0 = new com.velnemex.core.models.entities.geofencing.GeofenceTrigger();
        // Registering the empty instance first lets identity lookups find it while its fields are
        // read.
        identityMap$$1.put(key$$0, instance$$0);
        instance$$0.mSleepTime = (java.util.Date)parcel$$2.readSerializable();
        instance$$0.mWakeTime = (java.util.Date)parcel$$2.readSerializable();
        instance$$0.mDwellDuration = parcel$$2.readInt();
        identityMap$$1.put(identity$$1, instance$$0);
        return instance$$0;
    }

    public int describeContents()
    {
        return 0;
    }


    public static final android.os.Parcelable.Creator<GeofenceTrigger$$Parcelable> CREATOR = new android.os.Parcelable.Creator<GeofenceTrigger$$Parcelable>()
    {

        public GeofenceTrigger$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            return new GeofenceTrigger$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GeofenceTrigger$$Parcelable[] newArray(int size)
        {
            return new GeofenceTrigger$$Parcelable[size];
        }

    };

}
