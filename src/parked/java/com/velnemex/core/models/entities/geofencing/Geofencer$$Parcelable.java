/*
 * Converts a Geofencer, including its nested geofence list and trigger, to and from an Android
 * Parcel. write emits an identity int, then on first sight the fields in a fixed order: counter,
 * latest date, list, approval, trigger, id. It hands the same IdentityCollection to the
 * VelnemexGeofence and GeofencerTrigger writers, so objects shared anywhere in the tree are sent
 * once. read walks the stream in exactly that order and calls the matching nested readers with its
 * own shared map. Any change to one side must be mirrored in the other.
 */
package com.velnemex.core.models.entities.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Geofencer$$Parcelable
    implements Parcelable, ParcelWrapper<Geofencer>
{

    private Geofencer geofencer$$0;
    public final static Parcelable.Creator<Geofencer$$Parcelable> CREATOR = new Creator<Geofencer$$Parcelable>() {


        public Geofencer$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new Geofencer$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Geofencer$$Parcelable[] newArray(int size) {
            return new Geofencer$$Parcelable[size] ;
        }

    }
    ;

    public Geofencer$$Parcelable(Geofencer geofencer$$2) {
        geofencer$$0 = geofencer$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(geofencer$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Geofencer geofencer$$3, android.os.Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(geofencer$$3);
        // A Geofencer already written in this pass becomes just its key.
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(geofencer$$3));
            // The counter uses the nullable Integer form: [-1] for null, or [1, value].
            if (geofencer$$3 .mTriggeredCounter == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(geofencer$$3 .mTriggeredCounter);
            }
            // The Date goes through Java serialization rather than an int or long encoding, and
            // readSerializable on the read side casts it back.
            parcel$$2 .writeSerializable(geofencer$$3 .mLatestTriggerDate);
            // The list is written as its size and then each element, or -1 for null; for example,
            // two geofences write [2, geofence1, geofence2], and an empty list writes [0], which
            // reads back as an empty list, not null.
            if (geofencer$$3 .mGeofenceList == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(geofencer$$3 .mGeofenceList .size());
                Iterator iterator$$0 = geofencer$$3 .mGeofenceList .iterator();
                while (iterator$$0 .hasNext()) {
                    VelnemexGeofence velnemexGeofence$$0 = ((VelnemexGeofence) iterator$$0 .next());
                    // The shared identity map means a geofence instance that appears twice in the
                    // list is written fully once, and then as a key.
                    VelnemexGeofence$$Parcelable.write(velnemexGeofence$$0, parcel$$2, flags, identityMap$$0);
                }
            }
            // The approval takes a null marker and then 1 or 0; for example, false writes [1, 0],
            // and null writes [-1].
            if (geofencer$$3 .mIsGeofenceApproved == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                if (geofencer$$3 .mIsGeofenceApproved.booleanValue()) {
                    parcel$$2 .writeInt(1);
                } else {
                    parcel$$2 .writeInt(0);
                }
            }
            // The trigger has no marker of its own here; the trigger writer's own identity
            // handling decides what goes into the stream.
            GeofencerTrigger$$Parcelable.write(geofencer$$3 .mGeofencerTrigger, parcel$$2, flags, identityMap$$0);
            // The id comes last, so read must take it after the trigger.
            if (geofencer$$3 .mId == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(geofencer$$3 .mId);
            }
        }
    }

    public Geofencer getParcel() {
        return geofencer$$0;
    }

    public static Geofencer read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Geofencer) identityMap$$1 .get(identity$$1));
        } else {
            // Reserve first, so a nested object that points back to this Geofencer mid-read is
            // caught as a loop.
            int key$$0 = identityMap$$1 .reserve();
            Geofencer geofencer$$1 = new Geofencer();
            identityMap$$1 .put(key$$0, geofencer$$1);
            Integer integer$$0;
            if (parcel$$3 .readInt() < 0) {
                integer$$0 = null;
            } else {
                integer$$0 = parcel$$3 .readInt();
            }
            geofencer$$1 .mTriggeredCounter = integer$$0;
            geofencer$$1 .mLatestTriggerDate = ((Date) parcel$$3 .readSerializable());
            // A negative size restores a null list; otherwise the loop below reads exactly that
            // many geofences, presizing the ArrayList to match.
            int int$$1 = parcel$$3 .readInt();
            List<VelnemexGeofence> mGeofenceList;
            if (int$$1 < 0) {
                mGeofenceList = null;
            } else {
                mGeofenceList = new ArrayList<VelnemexGeofence>((int$$1));
                for (int int$$0 = int$$1; (int$$0 > 0); int$$0--) {
                    mGeofenceList.add(VelnemexGeofence$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            geofencer$$1 .mGeofenceList = mGeofenceList;
            Boolean boolean$$0;
            if (parcel$$3 .readInt() < 0) {
                boolean$$0 = null;
            } else {
                int int$$2 = parcel$$3 .readInt();
                // Reached only when the marker is non-negative, and then only 1 maps to true.
                boolean$$0 = (int$$2 == 1) ? true : false;
            }
            geofencer$$1 .mIsGeofenceApproved = boolean$$0;
            // The nested trigger read sits between the approval and the id, mirroring the write
            // order.
            geofencer$$1 .mGeofencerTrigger = GeofencerTrigger$$Parcelable.read(parcel$$3, identityMap$$1);
            Integer integer$$1;
            if (parcel$$3 .readInt() < 0) {
                integer$$1 = null;
            } else {
                integer$$1 = parcel$$3 .readInt();
            }
            geofencer$$1 .mId = integer$$1;
            identityMap$$1 .put(identity$$1, geofencer$$1);
            return geofencer$$1;
        }
    }

}
