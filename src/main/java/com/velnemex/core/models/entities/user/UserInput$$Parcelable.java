/*
 * Converts a UserInput to and from an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read, which an enclosing wrapper
 * can also call with its own shared collection. For one object the stream holds an identity int.
 * On the first occurrence only, that int is followed by email, market, Facebook token, newsletter
 * status name and password. read consumes that exact sequence, so a field added or moved in write
 * must be matched in read.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserInput$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.UserInput>
{

    /**
     * Instance wrapped by the constructor and returned unchanged by getParcel.
     */
    private com.velnemex.core.models.entities.user.UserInput userInput$$0;

    public UserInput$$Parcelable(com.velnemex.core.models.entities.user.UserInput userInput$$2) {
        userInput$$0 = userInput$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(userInput$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.user.UserInput userInput$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written into this collection; a repeated
        // instance is written as its identity int alone, so the reader returns the object it
        // already built instead of a copy.
        int identity$$0 = identityMap$$0.getKey(userInput$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(userInput$$1);
            parcel$$1 .writeInt(identity$$0);
            parcel$$1 .writeString(userInput$$1.mEmail);
            parcel$$1 .writeString(userInput$$1.mMarket);
            parcel$$1 .writeString(userInput$$1.mFacebookToken);
            com.velnemex.core.models.entities.user.NewsletterStatus newsletterStatus$$0 = userInput$$1.mNewsletterStatus;
            // The enum is stored by constant name, with a null string when there is no status.
            parcel$$1.writeString(newsletterStatus$$0 == null ? null : newsletterStatus$$0.name());
            parcel$$1 .writeString(userInput$$1.mPassword);
        }
    }

    @Override
    public com.velnemex.core.models.entities.user.UserInput getParcel() {
        return userInput$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.velnemex.core.models.entities.user.UserInput read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known identity is a back-reference; if its slot is still only reserved, the object is
        // not finished, so reading stops with an exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.user.UserInput) identityMap$$1 .get(identity$$1));
        }
        // The empty instance is placed in a reserved slot before any field is read, so it is
        // already in the map while the fields are read; the final put records it under the
        // identity from the stream.
        int reserve$$0 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.user.UserInput userInput$$3 = new com.velnemex.core.models.entities.user.UserInput();
        identityMap$$1 .put(reserve$$0, userInput$$3);
        userInput$$3.mEmail = parcel$$2 .readString();
        userInput$$3.mMarket = parcel$$2 .readString();
        userInput$$3.mFacebookToken = parcel$$2 .readString();
        com.velnemex.core.models.entities.user.NewsletterStatus newsletterStatus$$1;
        String enumName$$0 = parcel$$2.readString();
        // A null name restores null; a name that is not a NewsletterStatus constant makes
        // Enum.valueOf throw IllegalArgumentException.
        newsletterStatus$$1 = (enumName$$0 == null ? null : Enum.valueOf(com.velnemex.core.models.entities.user.NewsletterStatus.class, enumName$$0));
        userInput$$3.mNewsletterStatus = newsletterStatus$$1;
        userInput$$3.mPassword = parcel$$2 .readString();
        identityMap$$1 .put(identity$$1, userInput$$3);
        return userInput$$3;
    }

    public final static Parcelable.Creator<UserInput$$Parcelable> CREATOR = new Parcelable.Creator<UserInput$$Parcelable>() {


        public UserInput$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each top-level parcel gets its own identity map, so identities never match across
            // separate parcels.
            return new UserInput$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public UserInput$$Parcelable[] newArray(int size) {
            return new UserInput$$Parcelable[size];
        }

    }
    ;

}
