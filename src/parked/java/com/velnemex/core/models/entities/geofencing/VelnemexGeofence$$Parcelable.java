/*
 * Converts a VelnemexGeofence to and from an Android Parcel, including its message, id, transition
 * type and three nested objects. Both directions share one IdentityCollection across the nested
 * Node, trigger and fence readers and writers. So an instance that is referenced more than once,
 * within one parcel, is written a single time and restored as one object. Each top-level call
 * through writeToParcel or CREATOR starts a fresh map.
 */
package com.velnemex.core.models.entities.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnemex.core.models.entities.offers.nodes.Node$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of VelnemexGeofence, which includes mNode. The write order must match the read
 * order: message, id, transition type, node, trigger, fence.
 */
public class VelnemexGeofence$$Parcelable
    implements Parcelable, ParcelWrapper<VelnemexGeofence>
{

    private VelnemexGeofence velnemexGeofence$$0;
    public final static Parcelable.Creator<VelnemexGeofence$$Parcelable> CREATOR = new Creator<VelnemexGeofence$$Parcelable>() {


        public VelnemexGeofence$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            // A fresh identity map per unparcel, matching the fresh map that writeToParcel
            // creates.
            return new VelnemexGeofence$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public VelnemexGeofence$$Parcelable[] newArray(int size) {
            return new VelnemexGeofence$$Parcelable[size] ;
        }

    }
    ;

    public VelnemexGeofence$$Parcelable(VelnemexGeofence velnemexGeofence$$2) {
        velnemexGeofence$$0 = velnemexGeofence$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(velnemexGeofence$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(VelnemexGeofence velnemexGeofence$$3, android.os.Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(velnemexGeofence$$3);
        // A geofence that was already written in this pass, for example one reached again through
        // a parent Geofencer list, is sent as its key alone.
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(velnemexGeofence$$3));
            parcel$$2 .writeString(velnemexGeofence$$3 .mMessage);
            // The Long id is written as an int marker followed by a long; for example, id 7 writes
            // int 1 and then long 7, and null writes only int -1.
            if (velnemexGeofence$$3 .mId == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeLong(velnemexGeofence$$3 .mId);
            }
            // The transition type is a primitive int, so it is always written with no null marker.
            parcel$$2 .writeInt(velnemexGeofence$$3 .mTransitionType);
            // Passing the same identity map down means that a node shared by several geofences in
            // one write is emitted once.
            Node$$Parcelable.write(velnemexGeofence$$3 .mNode, parcel$$2, flags, identityMap$$0);
            GeofenceTrigger$$Parcelable.write(velnemexGeofence$$3 .mGeofenceTrigger, parcel$$2, flags, identityMap$$0);
            Fence$$Parcelable.write(velnemexGeofence$$3 .mFence, parcel$$2, flags, identityMap$$0);
        }
    }

    public VelnemexGeofence getParcel() {
        return velnemexGeofence$$0;
    }

    public static VelnemexGeofence read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((VelnemexGeofence) identityMap$$1 .get(identity$$1));
        } else {
            // The key is reserved before the nested reads, so a nested object pointing back to
            // this geofence mid-read is reported as a loop rather than returned half-built.
            int key$$0 = identityMap$$1 .reserve();
            VelnemexGeofence velnemexGeofence$$1 = new VelnemexGeofence();
            identityMap$$1 .put(key$$0, velnemexGeofence$$1);
            velnemexGeofence$$1 .mMessage = parcel$$3 .readString();
            Long long$$0;
            // A negative marker leaves the id null, and otherwise a long follows.
            if (parcel$$3 .readInt() < 0) {
                long$$0 = null;
            } else {
                long$$0 = parcel$$3 .readLong();
            }
            velnemexGeofence$$1 .mId = long$$0;
            velnemexGeofence$$1 .mTransitionType = parcel$$3 .readInt();
            velnemexGeofence$$1 .mNode = Node$$Parcelable.read(parcel$$3, identityMap$$1);
            velnemexGeofence$$1 .mGeofenceTrigger = GeofenceTrigger$$Parcelable.read(parcel$$3, identityMap$$1);
            velnemexGeofence$$1 .mFence = Fence$$Parcelable.read(parcel$$3, identityMap$$1);
            // Registering under the stream's identity lets later back-references return this same
            // geofence.
            identityMap$$1 .put(identity$$1, velnemexGeofence$$1);
            return velnemexGeofence$$1;
        }
    }

}
