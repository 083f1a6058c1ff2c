/*
 * Converts a RefundButton to and from an Android Parcel. writeToParcel and CREATOR each create a
 * fresh IdentityCollection and pass it to the static write and read methods. These stream the
 * fields in one fixed order: replacement text, presence flag, text. An object already seen by the
 * collection is written as only its key, so read returns the instance built earlier.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefundButton$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.RefundButton>
{

    /**
     * The wrapped RefundButton, serialized by writeToParcel and returned by getParcel.
     */
    private com.velnemex.core.models.entities.offers.RefundButton refundButton$$0;

    public RefundButton$$Parcelable(com.velnemex.core.models.entities.offers.RefundButton refundButton$$2) {
        refundButton$$0 = refundButton$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Keys are numbered afresh for each top-level write because the collection is new.
        write(refundButton$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.RefundButton refundButton$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written through this collection.
        int identity$$0 = identityMap$$0 .getKey(refundButton$$1);
        if (identity$$0 != -1) {
            // Only the key is written for a repeat, and read looks it up instead of rebuilding.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // New object: its key first, then replacement text, presence, text. The read side must
            // consume exactly this sequence.
            parcel$$1 .writeInt(identityMap$$0 .put(refundButton$$1));
            parcel$$1 .writeString(refundButton$$1 .mReplacementText);
            // The boolean becomes 1 for true and 0 for false. On read, any value other than 1 is
            // false.
            parcel$$1 .writeInt(refundButton$$1 .mPresence? 1 : 0);
            parcel$$1 .writeString(refundButton$$1 .mText);
        }
    }

    public com.velnemex.core.models.entities.offers.RefundButton getParcel() {
        return refundButton$$0;
    }

    public static com.velnemex.core.models.entities.offers.RefundButton read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known key means this RefundButton was already read from the same parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an instance not yet finished, so deserialization throws
            // instead of returning it.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.offers.RefundButton) identityMap$$1 .get(identity$$1));
        }
        // The blank instance is registered under a reserved key before its fields are read.
        int key$$2 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.offers.RefundButton refundButton$$3 = new com.velnemex.core.models.entities.offers.RefundButton();
        identityMap$$1 .put(key$$2, refundButton$$3);
        // Same order as write: replacement text, presence, text.
        refundButton$$3 .mReplacementText = parcel$$2 .readString();
        refundButton$$3 .mPresence = (parcel$$2 .readInt() == 1);
        refundButton$$3 .mText = parcel$$2 .readString();
        com.velnemex.core.models.entities.offers.RefundButton _refundButton = refundButton$$3;
        // Records the completed object under the key read from the parcel.
        identityMap$$1 .put(identity$$1, _refundButton);
        return _refundButton;
    }

    public static final Creator<com.velnemex.core.models.entities.offers.RefundButton$$Parcelable> CREATOR = new Creator<com.velnemex.core.models.entities.offers.RefundButton$$Parcelable>() {


        public com.velnemex.core.models.entities.offers.RefundButton$$Parcelable[] newArray(int size$$0) {
            return new com.velnemex.core.models.entities.offers.RefundButton$$Parcelable[size$$0] ;
        }

        public com.velnemex.core.models.entities.offers.RefundButton$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each unparcel starts a fresh identity collection to match writeToParcel.
            return new com.velnemex.core.models.entities.offers.RefundButton$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;
}
