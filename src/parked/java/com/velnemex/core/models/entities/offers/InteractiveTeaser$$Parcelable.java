/*
 * Wraps an InteractiveTeaser so Android can pass it through a Parcel using Parceler's
 * ParcelWrapper contract. writeToParcel and CREATOR hand off to the static write and read, each
 * starting a fresh IdentityCollection that maps instances to integer keys, so an instance seen
 * again is written as its key alone and read back as the same object. Per instance the stream
 * holds the key, then the URL string, then the HTML string; write and read must keep this order.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcelable;

public class InteractiveTeaser$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.velnemex.core.models.entities.offers.InteractiveTeaser> {

    private com.velnemex.core.models.entities.offers.InteractiveTeaser interactiveTeaser$$0;

    public InteractiveTeaser$$Parcelable(com.velnemex.core.models.entities.offers.InteractiveTeaser teaser) {
        interactiveTeaser$$0 = teaser;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(interactiveTeaser$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.InteractiveTeaser teaser, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int identityKey = identity.getKey(teaser);
        // getKey returns -1 for an instance not yet written; any other key means it was already
        // written, so only that key goes out.
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            int key = identity.put(teaser);
            parcel.writeInt(key);
            // Both strings are written with writeString, which also carries null, so a teaser
            // missing either value round-trips with that field still null.
            parcel.writeString(teaser.mUrl);
            parcel.writeString(teaser.mHtmlContent);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnemex.core.models.entities.offers.InteractiveTeaser getParcel() {
        return interactiveTeaser$$0;
    }

    /**
     * Mirrors write's order. A known id returns the earlier instance; an id that is only reserved
     * means the instance is still being built, and reading stops with ParcelerRuntimeException.
     */
    public static com.velnemex.core.models.entities.offers.InteractiveTeaser read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnemex.core.models.entities.offers.InteractiveTeaser) identity.get(id);
        }
        // The instance is stored under a reserved key before its strings are read and under the
        // written id afterwards, so the reserved check above can spot an unfinished instance.
        int reservedKey = identity.reserve();
        com.velnemex.core.models.entities.offers.InteractiveTeaser teaser = new com.velnemex.core.models.entities.offers.InteractiveTeaser();
        identity.put(reservedKey, teaser);
        teaser.mUrl = parcel.readString();
        teaser.mHtmlContent = parcel.readString();
        identity.put(id, teaser);
        return teaser;
    }

    public static final android.os.Parcelable.Creator<com.velnemex.core.models.entities.offers.InteractiveTeaser$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.velnemex.core.models.entities.offers.InteractiveTeaser$$Parcelable>() {
        @Override
        public com.velnemex.core.models.entities.offers.InteractiveTeaser$$Parcelable createFromParcel(
                android.os.Parcel parcel) {
            // Every unparcel uses its own IdentityCollection, so keys are only meaningful inside
            // one parcel.
            return new com.velnemex.core.models.entities.offers.InteractiveTeaser$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.InteractiveTeaser$$Parcelable[] newArray(int size) {
            return new com.velnemex.core.models.entities.offers.InteractiveTeaser$$Parcelable[size];
        }
    };
}
