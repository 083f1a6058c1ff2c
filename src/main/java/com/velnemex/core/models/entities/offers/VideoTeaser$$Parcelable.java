/*
 * Carries a VideoTeaser through a Parcel as an identity int followed by its URL. CREATOR and
 * writeToParcel start a fresh IdentityCollection. Teaser$$Parcelable calls the static write and
 * read with its own collection, so an instance already seen in the same parcel is written as its
 * identity alone.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoTeaser$$Parcelable
    implements Parcelable, ParcelWrapper<VideoTeaser>
{

    private VideoTeaser videoTeaser$$0;
    public final static Parcelable.Creator<VideoTeaser$$Parcelable> CREATOR = new Creator<VideoTeaser$$Parcelable>() {


        @Override
        public VideoTeaser$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new VideoTeaser$$Parcelable(VideoTeaser$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public VideoTeaser$$Parcelable[] newArray(int size) {
            return new VideoTeaser$$Parcelable[size] ;
        }

    }
    ;

    public VideoTeaser$$Parcelable(VideoTeaser videoTeaser$$2) {
        videoTeaser$$0 = videoTeaser$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        VideoTeaser$$Parcelable.write(videoTeaser$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(VideoTeaser videoTeaser$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // -1 means the instance is unseen, so its new identity and URL are written; a second
        // reference writes only the identity.
        int identity$$0 = identityMap$$0 .getKey(videoTeaser$$3);
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(videoTeaser$$3));
            parcel$$2 .writeString(videoTeaser$$3 .mUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VideoTeaser getParcel() {
        return videoTeaser$$0;
    }

    public static VideoTeaser read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        VideoTeaser videoTeaser$$1;
        int identity$$1 = parcel$$3 .readInt();
        // An identity already in the map returns the object built earlier instead of reading
        // fields again.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // Still reserved means the referenced object is not yet complete, so reading cannot
            // continue.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((VideoTeaser) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is reserved and registered before its URL is read; the identity from
            // the parcel is mapped only once the instance is filled.
            int key$$1 = identityMap$$1 .reserve();
            videoTeaser$$1 = new VideoTeaser();
            identityMap$$1 .put(key$$1, videoTeaser$$1);
            videoTeaser$$1 .mUrl = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, videoTeaser$$1);
        }
        return videoTeaser$$1;
    }

}
