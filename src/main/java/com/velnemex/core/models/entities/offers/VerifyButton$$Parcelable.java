/*
 * Moves a VerifyButton through a Parcel as its label and presence flag. CREATOR and writeToParcel
 * each begin with a new IdentityCollection. The static write and read can also be called with a
 * shared collection, so an instance that appears more than once is stored once.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerifyButton$$Parcelable
    implements Parcelable, ParcelWrapper<VerifyButton>
{

    private VerifyButton verifyButton$$0;
    public final static Creator<VerifyButton$$Parcelable> CREATOR = new Creator<VerifyButton$$Parcelable>() {


        @Override
        public VerifyButton$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new VerifyButton$$Parcelable(VerifyButton$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public VerifyButton$$Parcelable[] newArray(int size) {
            return new VerifyButton$$Parcelable[size] ;
        }

    }
    ;

    public VerifyButton$$Parcelable(VerifyButton verifyButton$$2) {
        verifyButton$$0 = verifyButton$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        VerifyButton$$Parcelable.write(verifyButton$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(VerifyButton verifyButton$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // If this instance already has an identity, only that int goes out and its fields are
        // skipped.
        int identity$$0 = identityMap$$0 .getKey(verifyButton$$3);
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(verifyButton$$3));
            // Field order is label then presence, and read must take them in the same order.
            parcel$$2 .writeString(verifyButton$$3 .mLabel);
            // The flag is written as an int: true becomes 1 and false becomes 0.
            parcel$$2 .writeInt(verifyButton$$3 .mPresence ?1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VerifyButton getParcel() {
        return verifyButton$$0;
    }

    public static VerifyButton read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        VerifyButton verifyButton$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved identity means the parcel refers back to an object still being built,
            // which cannot be resolved.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((VerifyButton) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under a reserved key before its fields are read.
            int key$$1 = identityMap$$1 .reserve();
            verifyButton$$1 = new VerifyButton();
            identityMap$$1 .put(key$$1, verifyButton$$1);
            verifyButton$$1 .mLabel = parcel$$3 .readString();
            // Only exactly 1 reads as true; any other int, such as 2, reads as false.
            verifyButton$$1 .mPresence = parcel$$3 .readInt()==1;
            identityMap$$1 .put(identity$$1, verifyButton$$1);
        }
        return verifyButton$$1;
    }

}
