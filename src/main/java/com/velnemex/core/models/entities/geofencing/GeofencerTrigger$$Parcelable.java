/*
 * Converts a GeofencerTrigger to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read methods. That collection maps each instance to an integer key, so an instance seen
 * again in the same pass is sent as a back-reference and comes back as the same object. The three
 * nullable Integer fields are written as a marker int followed by the value when present. read
 * must consume them in the order write emits them: cooldown, max, dwell.
 */
package com.velnemex.core.models.entities.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeofencerTrigger$$Parcelable
    implements Parcelable, ParcelWrapper<GeofencerTrigger>
{

    /**
     * The wrapped trigger: writeToParcel serializes it and getParcel returns it.
     */
    private GeofencerTrigger geofencerTrigger$$0;
    public final static Parcelable.Creator<GeofencerTrigger$$Parcelable> CREATOR = new Creator<GeofencerTrigger$$Parcelable>() {


        public GeofencerTrigger$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            // Each unparcel gets its own identity map, so back-references only resolve within this
            // one read.
            return new GeofencerTrigger$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public GeofencerTrigger$$Parcelable[] newArray(int size) {
            return new GeofencerTrigger$$Parcelable[size] ;
        }

    }
    ;

    public GeofencerTrigger$$Parcelable(GeofencerTrigger geofencerTrigger$$2) {
        geofencerTrigger$$0 = geofencerTrigger$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // A new identity map per top-level write means keys restart for every parcel.
        write(geofencerTrigger$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(GeofencerTrigger geofencerTrigger$$3, android.os.Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an instance not yet written in this pass; otherwise only its
        // existing key is written and read will hand back the instance already rebuilt.
        int identity$$0 = identityMap$$0 .getKey(geofencerTrigger$$3);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(geofencerTrigger$$3));
            // A nullable Integer takes one int when null and two otherwise; for example, a null
            // cooldown writes [-1], and a cooldown of 60 writes [1, 60].
            if (geofencerTrigger$$3 .mCooldownDuration == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(geofencerTrigger$$3 .mCooldownDuration);
            }
            if (geofencerTrigger$$3 .mMax == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(geofencerTrigger$$3 .mMax);
            }
            if (geofencerTrigger$$3 .mDwellDuration == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(geofencerTrigger$$3 .mDwellDuration);
            }
        }
    }

    public GeofencerTrigger getParcel() {
        return geofencerTrigger$$0;
    }

    public static GeofencerTrigger read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeofencerTrigger) identityMap$$1 .get(identity$$1));
        } else {
            // The key is reserved before the fields are read, so meeting a still-reserved key
            // again means the object refers to itself during construction, and the check above
            // throws.
            int key$$0 = identityMap$$1 .reserve();
            GeofencerTrigger geofencerTrigger$$1 = new GeofencerTrigger();
            identityMap$$1 .put(key$$0, geofencerTrigger$$1);
            Integer integer$$0;
            // Any negative marker counts as null, and a non-negative marker means the next int is
            // the value.
            if (parcel$$3 .readInt() < 0) {
                integer$$0 = null;
            } else {
                integer$$0 = parcel$$3 .readInt();
            }
            geofencerTrigger$$1 .mCooldownDuration = integer$$0;
            Integer integer$$1;
            if (parcel$$3 .readInt() < 0) {
                integer$$1 = null;
            } else {
                integer$$1 = parcel$$3 .readInt();
            }
            geofencerTrigger$$1 .mMax = integer$$1;
            Integer integer$$2;
            if (parcel$$3 .readInt() < 0) {
                integer$$2 = null;
            } else {
                integer$$2 = parcel$$3 .readInt();
            }
            geofencerTrigger$$1 .mDwellDuration = integer$$2;
            // Registering under the key taken from the stream lets later back-references to this
            // identity return this same instance.
            identityMap$$1 .put(identity$$1, geofencerTrigger$$1);
            return geofencerTrigger$$1;
        }
    }

}
