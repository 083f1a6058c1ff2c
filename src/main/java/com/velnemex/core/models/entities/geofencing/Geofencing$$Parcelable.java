/*
 * Converts a Geofencing flag to and from an Android Parcel. The shape is the same as the other
 * wrappers: a per-pass IdentityCollection, an identity int first, and then the fields on first
 * sight only. The single boolean field is stored as an int. write and read must keep the same
 * field order.
 */
package com.velnemex.core.models.entities.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Geofencing$$Parcelable
    implements Parcelable, ParcelWrapper<Geofencing>
{

    private Geofencing geofencing$$0;
    public final static Parcelable.Creator<Geofencing$$Parcelable> CREATOR = new Creator<Geofencing$$Parcelable>() {


        public Geofencing$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new Geofencing$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Geofencing$$Parcelable[] newArray(int size) {
            return new Geofencing$$Parcelable[size] ;
        }

    }
    ;

    public Geofencing$$Parcelable(Geofencing geofencing$$2) {
        geofencing$$0 = geofencing$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // Each top-level write starts a new identity map, so keys are only meaningful within this
        // parcel.
        write(geofencing$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Geofencing geofencing$$3, android.os.Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(geofencing$$3);
        // An instance already written in this pass is sent as its key alone.
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(geofencing$$3));
            int int$$0;
            // Parcel is given an int for the boolean: 1 for true, 0 for false.
            if (geofencing$$3 .mActive) {
                int$$0 = 1;
            } else {
                int$$0 = 0;
            }
            parcel$$2 .writeInt(int$$0);
        }
    }

    public Geofencing getParcel() {
        return geofencing$$0;
    }

    public static Geofencing read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Geofencing) identityMap$$1 .get(identity$$1));
        } else {
            // Reserving the key before filling fields is what lets the isReserved check above
            // detect an instance that loops back on itself.
            int key$$0 = identityMap$$1 .reserve();
            Geofencing geofencing$$1 = new Geofencing();
            identityMap$$1 .put(key$$0, geofencing$$1);
            boolean boolean$$0;
            int int$$1 = parcel$$3 .readInt();
            // Only exactly 1 reads as true, so 0 or any other value such as 2 becomes false.
            boolean$$0 = (int$$1 == 1) ? true : false;
            geofencing$$1 .mActive = boolean$$0;
            // Stores the instance under the stream's identity so later references to that key
            // resolve to it.
            identityMap$$1 .put(identity$$1, geofencing$$1);
            return geofencing$$1;
        }
    }

}
