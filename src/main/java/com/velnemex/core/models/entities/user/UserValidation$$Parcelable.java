/*
 * Copies a UserValidation, including its nested EmailVerification, to and from an Android Parcel.
 * write emits an identity int and, on the first occurrence, the existence flag followed by the
 * nested object, which EmailVerification$$Parcelable.write writes with the same
 * IdentityCollection. read takes these back in the same order. Because one collection is passed
 * down, an instance reachable twice comes back as a single object rather than two copies.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserValidation$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.UserValidation>
{

    private com.velnemex.core.models.entities.user.UserValidation userValidation$$0;

    public UserValidation$$Parcelable(com.velnemex.core.models.entities.user.UserValidation userValidation$$2) {
        userValidation$$0 = userValidation$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(userValidation$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.user.UserValidation userValidation$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userValidation$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(userValidation$$1);
            parcel$$1 .writeInt(identity$$0);
            // Booleans travel as ints, and read treats only 1 as true.
            parcel$$1 .writeInt(userValidation$$1 .mExistence ? 1 : 0);
            com.velnemex.core.models.entities.user.EmailVerification EmailVerification$$0 = userValidation$$1.mEmailVerification;
            // The nested write shares the flags and the identity map, so its output follows inline
            // and its identities are numbered in the same sequence as this object's.
            com.velnemex.core.models.entities.user.EmailVerification$$Parcelable.write(EmailVerification$$0, parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public com.velnemex.core.models.entities.user.UserValidation getParcel() {
        return userValidation$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.velnemex.core.models.entities.user.UserValidation read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.user.UserValidation) identityMap$$1 .get(identity$$1));
        }
        int reserve$$0 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.user.UserValidation userValidation$$3 = new com.velnemex.core.models.entities.user.UserValidation();
        // The empty instance is already in the map before the nested read runs, under a reserved
        // slot that the final put complements with the stream identity.
        identityMap$$1 .put(reserve$$0, userValidation$$3);
        userValidation$$3.mExistence = (parcel$$2 .readInt() == 1);
        // This must consume exactly what EmailVerification$$Parcelable.write produced, at this
        // point in the sequence, or every later value is misread.
        userValidation$$3.mEmailVerification = com.velnemex.core.models.entities.user.EmailVerification$$Parcelable.read(parcel$$2, identityMap$$1);
        identityMap$$1 .put(identity$$1, userValidation$$3);
        return userValidation$$3;
    }

    public final static Parcelable.Creator<UserValidation$$Parcelable> CREATOR = new Parcelable.Creator<UserValidation$$Parcelable>() {


        public UserValidation$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A fresh collection per top-level parcel keeps identities local to that parcel.
            return new UserValidation$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public UserValidation$$Parcelable[] newArray(int size) {
            return new UserValidation$$Parcelable[size];
        }

    }
    ;

}
