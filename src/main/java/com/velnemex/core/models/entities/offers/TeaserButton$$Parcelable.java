/*
 * Wraps a TeaserButton so Android can pass it through a Parcel, writing and reading its single
 * text field. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read. Other wrappers, such as Teaser's, call write and read with their own
 * shared collection, so one instance is written once and read back as one object.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeaserButton$$Parcelable
    implements Parcelable, ParcelWrapper<TeaserButton>
{

    private TeaserButton teaserButton$$0;
    public final static Creator<TeaserButton$$Parcelable> CREATOR = new Creator<TeaserButton$$Parcelable>() {


        @Override
        public TeaserButton$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new TeaserButton$$Parcelable(TeaserButton$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public TeaserButton$$Parcelable[] newArray(int size) {
            return new TeaserButton$$Parcelable[size] ;
        }

    }
    ;

    public TeaserButton$$Parcelable(TeaserButton teaserButton$$2) {
        teaserButton$$0 = teaserButton$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        TeaserButton$$Parcelable.write(teaserButton$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(TeaserButton teaserButton$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an instance not yet written in this parcel; otherwise only its
        // identity is written, so a second write of the same button adds one int and no text.
        int identity$$0 = identityMap$$0 .getKey(teaserButton$$3);
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // put assigns the new identity, written before the text so read can key the rebuilt
            // instance by it.
            parcel$$2 .writeInt(identityMap$$0 .put(teaserButton$$3));
            parcel$$2 .writeString(teaserButton$$3 .mText);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TeaserButton getParcel() {
        return teaserButton$$0;
    }

    public static TeaserButton read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        TeaserButton teaserButton$$1;
        int identity$$1 = parcel$$3 .readInt();
        // A known identity returns the existing instance; if that identity is still reserved, the
        // object is mid-build, so reading stops with an exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TeaserButton) identityMap$$1 .get(identity$$1));
        } else {
            // The reserved slot holds the new instance while its fields are read; read order must
            // match write, here just the text.
            int key$$1 = identityMap$$1 .reserve();
            teaserButton$$1 = new TeaserButton();
            identityMap$$1 .put(key$$1, teaserButton$$1);
            teaserButton$$1 .mText = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, teaserButton$$1);
        }
        return teaserButton$$1;
    }

}
