/*
 * Copies a UserSession to and from an Android Parcel. The stream holds an identity int and, on the
 * first occurrence of an instance within one IdentityCollection, the access token string; a later
 * occurrence carries only the identity. writeToParcel and the CREATOR each start a fresh
 * collection. The static write and read let an enclosing wrapper pass in its own shared
 * collection.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserSession$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.UserSession>
{

    private com.velnemex.core.models.entities.user.UserSession userSession$$0;

    public UserSession$$Parcelable(com.velnemex.core.models.entities.user.UserSession userSession$$2) {
        userSession$$0 = userSession$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(userSession$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.user.UserSession userSession$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this instance has not been written into this collection yet.
        int identity$$0 = identityMap$$0.getKey(userSession$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(userSession$$1);
            parcel$$1 .writeInt(identity$$0);
            parcel$$1 .writeString(userSession$$1.mAccessToken);
        }
    }

    @Override
    public com.velnemex.core.models.entities.user.UserSession getParcel() {
        return userSession$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.velnemex.core.models.entities.user.UserSession read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // For a known identity, return the instance that was already read, or fail if its slot is
        // only reserved because the instance is still being built.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.user.UserSession) identityMap$$1 .get(identity$$1));
        }
        // The reserved slot holds the new object while its field is read; the final put stores it
        // under the identity read from the stream, so a later back-reference returns this same
        // instance.
        int reserve$$0 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.user.UserSession userSession$$3 = new com.velnemex.core.models.entities.user.UserSession();
        identityMap$$1 .put(reserve$$0, userSession$$3);
        userSession$$3.mAccessToken = parcel$$2 .readString();
        identityMap$$1 .put(identity$$1, userSession$$3);
        return userSession$$3;
    }

    public final static Parcelable.Creator<UserSession$$Parcelable> CREATOR = new Parcelable.Creator<UserSession$$Parcelable>() {


        public UserSession$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A new collection per parcel keeps identities from one parcel out of another.
            return new UserSession$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public UserSession$$Parcelable[] newArray(int size) {
            return new UserSession$$Parcelable[size];
        }

    }
    ;

}
