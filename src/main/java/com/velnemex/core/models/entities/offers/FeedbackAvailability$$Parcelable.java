/*
 * Wraps a FeedbackAvailability so Android can pass it through a Parcel, using the Parceler
 * library's ParcelWrapper contract. Android calls writeToParcel, which hands off to the static
 * write, and CREATOR calls the static read; each starts its own IdentityCollection for that
 * parcel. The collection gives every instance an integer key, so an instance met again is written
 * as its key only and read back as the same object. Write and read must handle the fields in the
 * same order: key, date, nullable boolean, then nullable string list.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcelable;

public class FeedbackAvailability$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.velnemex.core.models.entities.offers.FeedbackAvailability> {

    /**
     * The wrapped instance, set once by the constructor and returned as is by getParcel.
     */
    private com.velnemex.core.models.entities.offers.FeedbackAvailability feedbackAvailability$$0;

    public FeedbackAvailability$$Parcelable(com.velnemex.core.models.entities.offers.FeedbackAvailability availability) {
        feedbackAvailability$$0 = availability;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(feedbackAvailability$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.FeedbackAvailability availability, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        // getKey gives -1 for an instance not yet written in this parcel; otherwise only its key
        // is written and the fields are skipped, so a repeated reference costs one int.
        int identityKey = identity.getKey(availability);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            int key = identity.put(availability);
            // The key always comes first so read can look the instance up before touching any
            // field.
            parcel.writeInt(key);
            parcel.writeSerializable(availability.mAvailableBefore);
            // A Boolean needs a marker to keep null apart: null writes -1, true writes 1 then 1,
            // false writes 1 then 0.
            if (availability.mIsAvailable == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(availability.mIsAvailable ? 1 : 0);
            }
            // The size doubles as a null marker: null writes -1, an empty list writes 0, and a
            // list such as ["a","b"] writes 2 followed by each string in order.
            if (availability.mAvailableParts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(availability.mAvailableParts.size());
                for (java.lang.String part : availability.mAvailableParts) {
                    parcel.writeString(part);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnemex.core.models.entities.offers.FeedbackAvailability getParcel() {
        return feedbackAvailability$$0;
    }

    /**
     * Reads in exactly the order write used. An id already in the collection returns the earlier
     * instance; if that id is still only reserved, the instance is still being built and reading
     * stops with ParcelerRuntimeException.
     */
    public static com.velnemex.core.models.entities.offers.FeedbackAvailability read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnemex.core.models.entities.offers.FeedbackAvailability) identity.get(id);
        }
        // The new object is stored under a reserved key before its fields are read and under its
        // written id only after they are all read, which is what the reserved check above relies
        // on.
        int reservedKey = identity.reserve();
        com.velnemex.core.models.entities.offers.FeedbackAvailability availability = new com.velnemex.core.models.entities.offers.FeedbackAvailability();
        identity.put(reservedKey, availability);
        availability.mAvailableBefore = ((java.util.Date) parcel.readSerializable());
        int availableFlag = parcel.readInt();
        // Any negative flag restores null; otherwise only a stored 1 reads as true, so the second
        // int is consumed only when the flag was not negative.
        availability.mIsAvailable = availableFlag < 0 ? null : parcel.readInt() == 1;
        int partsSize = parcel.readInt();
        java.util.List<java.lang.String> parts;
        // A negative size restores null rather than an empty list, so null and empty survive the
        // round trip as different values.
        if (partsSize < 0) {
            parts = null;
        } else {
            parts = new java.util.ArrayList<java.lang.String>(partsSize);
            for (int index = 0; index < partsSize; index++) {
                java.lang.String part;
                part = parcel.readString();
                parts.add(part);
            }
        }
        availability.mAvailableParts = parts;
        identity.put(id, availability);
        return availability;
    }

    public static final android.os.Parcelable.Creator<com.velnemex.core.models.entities.offers.FeedbackAvailability$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.velnemex.core.models.entities.offers.FeedbackAvailability$$Parcelable>() {
        @Override
        public com.velnemex.core.models.entities.offers.FeedbackAvailability$$Parcelable createFromParcel(
                android.os.Parcel parcel) {
            // Each unparcel uses a fresh IdentityCollection, so shared references are resolved
            // only within a single parcel.
            return new com.velnemex.core.models.entities.offers.FeedbackAvailability$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.FeedbackAvailability$$Parcelable[] newArray(int size) {
            return new com.velnemex.core.models.entities.offers.FeedbackAvailability$$Parcelable[size];
        }
    };
}
