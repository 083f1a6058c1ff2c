/*
 * Moves a Teaser through a Parcel as its displayed flag followed by its static, interactive,
 * button and video parts, each handed to that part's own wrapper. All parts share the
 * IdentityCollection started by writeToParcel or CREATOR, so the parcel is one graph in which any
 * object reached twice is stored once. read must visit the parts in the same order that write
 * does.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Teaser$$Parcelable
    implements Parcelable, ParcelWrapper<Teaser>
{

    private Teaser teaser$$0;
    public final static Parcelable.Creator<Teaser$$Parcelable> CREATOR = new Creator<Teaser$$Parcelable>() {


        @Override
        public Teaser$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Teaser$$Parcelable(Teaser$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Teaser$$Parcelable[] newArray(int size) {
            return new Teaser$$Parcelable[size] ;
        }

    }
    ;

    public Teaser$$Parcelable(Teaser teaser$$2) {
        teaser$$0 = teaser$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        Teaser$$Parcelable.write(teaser$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Teaser teaser$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(teaser$$3);
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(teaser$$3));
            // Stored as an int, 1 for true and 0 for false; read accepts only 1 as true.
            parcel$$2 .writeInt(teaser$$3 .mHasBeenDisplayed ?1 : 0);
            // The order is static, interactive, button, video; changing it here without changing
            // read would hand each part another part's data.
            StaticTeaser$$Parcelable.write(teaser$$3 .mStaticTeaser, parcel$$2, flags, identityMap$$0);
            InteractiveTeaser$$Parcelable.write(teaser$$3 .mInteractiveTeaser, parcel$$2, flags, identityMap$$0);
            TeaserButton$$Parcelable.write(teaser$$3 .mTeaserButton, parcel$$2, flags, identityMap$$0);
            VideoTeaser$$Parcelable.write(teaser$$3 .mVideoTeaser, parcel$$2, flags, identityMap$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Teaser getParcel() {
        return teaser$$0;
    }

    public static Teaser read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        Teaser teaser$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Teaser) identityMap$$1 .get(identity$$1));
        } else {
            // The teaser is reserved and registered before its parts are read, so a loop of
            // identities back to it is reported instead of recursing.
            int key$$1 = identityMap$$1 .reserve();
            teaser$$1 = new Teaser();
            identityMap$$1 .put(key$$1, teaser$$1);
            // Each nested read consumes exactly what the matching write produced, in the same
            // order.
            teaser$$1 .mHasBeenDisplayed = parcel$$3 .readInt()==1;
            teaser$$1 .mStaticTeaser = StaticTeaser$$Parcelable.read(parcel$$3, identityMap$$1);
            teaser$$1 .mInteractiveTeaser = InteractiveTeaser$$Parcelable.read(parcel$$3, identityMap$$1);
            teaser$$1 .mTeaserButton = TeaserButton$$Parcelable.read(parcel$$3, identityMap$$1);
            teaser$$1 .mVideoTeaser = VideoTeaser$$Parcelable.read(parcel$$3, identityMap$$1);
            identityMap$$1 .put(identity$$1, teaser$$1);
        }
        return teaser$$1;
    }

}
