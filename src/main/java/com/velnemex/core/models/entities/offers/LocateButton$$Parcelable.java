/*
 * Wraps a LocateButton so Android can pass it through a Parcel using Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR hand off to the static write and read, each with a fresh
 * IdentityCollection, which maps every instance to an integer key so a repeated instance is
 * written once and read back as the same object. The stream per instance is its key, the presence
 * flag as an int, then the text.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcelable;

public class LocateButton$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.velnemex.core.models.entities.offers.LocateButton> {

    private com.velnemex.core.models.entities.offers.LocateButton locateButton$$0;

    public LocateButton$$Parcelable(com.velnemex.core.models.entities.offers.LocateButton button) {
        locateButton$$0 = button;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(locateButton$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.LocateButton button, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int identityKey = identity.getKey(button);
        // A known instance writes only its key; -1 from getKey means it has not been written in
        // this parcel yet.
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            int key = identity.put(button);
            parcel.writeInt(key);
            // The boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt(button.mPresence ? 1 : 0);
            parcel.writeString(button.mText);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnemex.core.models.entities.offers.LocateButton getParcel() {
        return locateButton$$0;
    }

    /**
     * Must read in the order write used. A known id returns the existing instance, but a
     * still-reserved id means it is under construction and reading fails with
     * ParcelerRuntimeException.
     */
    public static com.velnemex.core.models.entities.offers.LocateButton read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnemex.core.models.entities.offers.LocateButton) identity.get(id);
        }
        int reservedKey = identity.reserve();
        com.velnemex.core.models.entities.offers.LocateButton button = new com.velnemex.core.models.entities.offers.LocateButton();
        // Registered under a reserved key before its fields are read, and under its written id
        // only once they are set.
        identity.put(reservedKey, button);
        // Any stored value other than 1 reads as false.
        button.mPresence = parcel.readInt() == 1;
        button.mText = parcel.readString();
        identity.put(id, button);
        return button;
    }

    public static final android.os.Parcelable.Creator<com.velnemex.core.models.entities.offers.LocateButton$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.velnemex.core.models.entities.offers.LocateButton$$Parcelable>() {
        @Override
        public com.velnemex.core.models.entities.offers.LocateButton$$Parcelable createFromParcel(
                android.os.Parcel parcel) {
            // A new IdentityCollection per unparcel keeps instance keys local to this one parcel.
            return new com.velnemex.core.models.entities.offers.LocateButton$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.LocateButton$$Parcelable[] newArray(int size) {
            return new com.velnemex.core.models.entities.offers.LocateButton$$Parcelable[size];
        }
    };
}
