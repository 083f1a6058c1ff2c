/*
 * Converts a PopupShare to and from an Android Parcel by wrapping one instance so it can travel in
 * an Intent or Bundle. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it
 * to the static write and read methods, which must keep the same field order. The collection maps
 * each object already handled to an integer key. A repeated reference is written as just that key
 * and read back as the same instance.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PopupShare$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.PopupShare>
{

    /**
     * The wrapped instance, serialized by writeToParcel and returned by getParcel.
     */
    private com.velnemex.core.models.entities.offers.PopupShare popupShare$$0;

    public PopupShare$$Parcelable(com.velnemex.core.models.entities.offers.PopupShare popupShare$$2) {
        popupShare$$0 = popupShare$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new identity collection per top-level write means keys are numbered afresh for each
        // parcel.
        write(popupShare$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.PopupShare popupShare$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey yields -1 when this object has not yet been written through this collection.
        int identity$$0 = identityMap$$0 .getKey(popupShare$$1);
        if (identity$$0 != -1) {
            // Seen before, so only its key is written, and read resolves that key to the instance
            // it already built.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put registers the object and returns its new key, which goes out ahead of the
            // fields, giving the layout: key, flag, text.
            parcel$$1 .writeInt(identityMap$$0 .put(popupShare$$1));
            // The boolean travels as 1 or 0, and read treats only 1 as true.
            parcel$$1 .writeInt(popupShare$$1 .mPublicationMandatory? 1 : 0);
            parcel$$1 .writeString(popupShare$$1 .mText);
        }
    }

    public com.velnemex.core.models.entities.offers.PopupShare getParcel() {
        return popupShare$$0;
    }

    public static com.velnemex.core.models.entities.offers.PopupShare read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an instance whose construction has not completed, so it
            // cannot be handed back.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.offers.PopupShare) identityMap$$1 .get(identity$$1));
        }
        // The empty instance is registered under a reserved key before any field is read.
        int key$$2 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.offers.PopupShare popupShare$$3 = new com.velnemex.core.models.entities.offers.PopupShare();
        identityMap$$1 .put(key$$2, popupShare$$3);
        // Must stay in step with write: flag first, then text.
        popupShare$$3 .mPublicationMandatory = (parcel$$2 .readInt() == 1);
        popupShare$$3 .mText = parcel$$2 .readString();
        com.velnemex.core.models.entities.offers.PopupShare _popupShare = popupShare$$3;
        // Files the finished object under the key read from the parcel, so later references
        // carrying that key resolve to it.
        identityMap$$1 .put(identity$$1, _popupShare);
        return _popupShare;
    }

    public static final Creator<com.velnemex.core.models.entities.offers.PopupShare$$Parcelable> CREATOR = new Creator<com.velnemex.core.models.entities.offers.PopupShare$$Parcelable>() {


        public com.velnemex.core.models.entities.offers.PopupShare$$Parcelable[] newArray(int size$$0) {
            return new com.velnemex.core.models.entities.offers.PopupShare$$Parcelable[size$$0] ;
        }

        public com.velnemex.core.models.entities.offers.PopupShare$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each unparcel gets its own identity collection, matching the fresh one writeToParcel
            // used.
            return new com.velnemex.core.models.entities.offers.PopupShare$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;
}
