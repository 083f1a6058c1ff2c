/*
 * Converts a Price to and from an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read methods, which must agree on field
 * order. An object already written through the same collection is sent as just its integer key and
 * comes back as the same instance. All four fields are strings, passed through Parcel.writeString
 * and readString, which also carry null.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Price$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Price>
{

    /**
     * The wrapped Price, serialized by writeToParcel and exposed through getParcel.
     */
    private com.velnemex.core.models.entities.offers.Price price$$0;

    public Price$$Parcelable(com.velnemex.core.models.entities.offers.Price price$$2) {
        price$$0 = price$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(price$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.Price price$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means this Price has not yet been written through this collection.
        int identity$$0 = identityMap$$0 .getKey(price$$1);
        if (identity$$0 != -1) {
            // Back-reference: only the key is written, with no field data after it.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // Registers the object and writes its new key first, then the fields in the order
            // strikethrough, before, highlight, after. This differs from the declaration order in
            // Price, so read must follow this sequence and not the class layout.
            parcel$$1 .writeInt(identityMap$$0 .put(price$$1));
            parcel$$1 .writeString(price$$1 .mStrikethrough);
            parcel$$1 .writeString(price$$1 .mBefore);
            parcel$$1 .writeString(price$$1 .mHighlight);
            parcel$$1 .writeString(price$$1 .mAfter);
        }
    }

    public com.velnemex.core.models.entities.offers.Price getParcel() {
        return price$$0;
    }

    public static com.velnemex.core.models.entities.offers.Price read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known key means the same Price was already read from this parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key marks an instance still under construction, so the read cannot go on.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.offers.Price) identityMap$$1 .get(identity$$1));
        }
        // The fresh Price is put under a reserved key before its strings are read.
        int key$$2 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.offers.Price price$$3 = new com.velnemex.core.models.entities.offers.Price();
        identityMap$$1 .put(key$$2, price$$3);
        // Same sequence as write: strikethrough, before, highlight, after. Swapping any two would
        // silently put text in the wrong field.
        price$$3 .mStrikethrough = parcel$$2 .readString();
        price$$3 .mBefore = parcel$$2 .readString();
        price$$3 .mHighlight = parcel$$2 .readString();
        price$$3 .mAfter = parcel$$2 .readString();
        com.velnemex.core.models.entities.offers.Price _price = price$$3;
        // Records the result under the key taken from the parcel so later back-references resolve
        // to it.
        identityMap$$1 .put(identity$$1, _price);
        return _price;
    }

    public static final Creator<com.velnemex.core.models.entities.offers.Price$$Parcelable> CREATOR = new Creator<com.velnemex.core.models.entities.offers.Price$$Parcelable>() {


        public com.velnemex.core.models.entities.offers.Price$$Parcelable[] newArray(int size$$0) {
            return new com.velnemex.core.models.entities.offers.Price$$Parcelable[size$$0] ;
        }

        public com.velnemex.core.models.entities.offers.Price$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new identity collection per unparcel keeps keys from separate parcels apart.
            return new com.velnemex.core.models.entities.offers.Price$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;
}
