/*
 * Copies a UserInfo, together with its nested Facebook, dashboard, payment and geofencing objects,
 * to and from an Android Parcel. write emits an identity int and, on the first occurrence within
 * an IdentityCollection, every field in a fixed order that is not the declaration order in
 * UserInfo. read consumes the fields in that same order, so adding or moving a field means editing
 * both methods together. Nested objects go through their own wrappers' static write and read with
 * the shared collection, so an instance reachable from several fields is written once and restored
 * as one object.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.UserInfo>
{

    private com.velnemex.core.models.entities.user.UserInfo userInfo$$0;

    public UserInfo$$Parcelable(com.velnemex.core.models.entities.user.UserInfo userInfo$$2) {
        userInfo$$0 = userInfo$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(userInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.user.UserInfo userInfo$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(userInfo$$1);
        // A repeated instance writes only its identity, which read turns back into the object it
        // already built.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0 .put(userInfo$$1);
            parcel$$1 .writeInt(identity$$0);
            com.velnemex.core.models.entities.user.FacebookInfo facebookInfo$$0 = userInfo$$1.mFacebookInfo;
            // The nested wrapper writes inline with the same flags and identity map, so its output
            // sits between this object's own fields.
            com.velnemex.core.models.entities.user.FacebookInfo$$Parcelable.write(facebookInfo$$0, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(userInfo$$1.mReferralCode);
            parcel$$1 .writeString(userInfo$$1.mRole);
            com.velnemex.core.models.entities.user.Dashboard Dashboard$$0 = userInfo$$1.mDashboard;
            com.velnemex.core.models.entities.user.Dashboard$$Parcelable.write(Dashboard$$0, parcel$$1, flags$$0, identityMap$$0);
            com.velnemex.core.models.entities.user.payment.PaymentMode paymentMode$$0 = userInfo$$1.mPaymentMode;
            com.velnemex.core.models.entities.user.payment.PaymentMode$$Parcelable.write(paymentMode$$0, parcel$$1, flags$$0, identityMap$$0);
            // Stored as 1 or 0.
            parcel$$1 .writeInt(userInfo$$1 .mCompleted ? 1 : 0);
            com.velnemex.core.models.entities.user.NewsletterStatus newsletterStatus$$0 = userInfo$$1.mNewsletterStatus;
            parcel$$1.writeString(newsletterStatus$$0 == null ? null : newsletterStatus$$0.name());
            // The nullable Long uses a marker int: null becomes just -1, while id 42 becomes the
            // int 1 followed by the long 42.
            if (userInfo$$1.mId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(userInfo$$1.mId.longValue());
            }
            parcel$$1 .writeString(userInfo$$1.mFirstName);
            parcel$$1 .writeString(userInfo$$1.mBornOn);
            parcel$$1 .writeString(userInfo$$1.mPreferredLanguageKey);
            parcel$$1 .writeString(userInfo$$1.mEmail);
            parcel$$1 .writeString(userInfo$$1.mRegisteredAt);
            parcel$$1 .writeString(userInfo$$1.mMarket);
            parcel$$1 .writeString(userInfo$$1.mLastName);
            com.velnemex.core.models.entities.geofencing.Geofencing geofencing$$0 = userInfo$$1.mGeofencing;
            com.velnemex.core.models.entities.geofencing.Geofencing$$Parcelable.write(geofencing$$0, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(userInfo$$1.mRegisteredAtFormatted);
            parcel$$1 .writeString(userInfo$$1.mGender);
        }
    }

    @Override
    public com.velnemex.core.models.entities.user.UserInfo getParcel() {
        return userInfo$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.velnemex.core.models.entities.user.UserInfo read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved slot means this instance is still being built, so the back-reference
            // cannot be resolved and reading stops.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.velnemex.core.models.entities.user.UserInfo) identityMap$$1 .get(identity$$1));
        }
        int reserve$$0 = identityMap$$1 .reserve();
        com.velnemex.core.models.entities.user.UserInfo userInfo$$3 = new com.velnemex.core.models.entities.user.UserInfo();
        identityMap$$1 .put(reserve$$0, userInfo$$3);
        // Reading starts with FacebookInfo because write emits it first; swapping any two reads
        // would shift every later value.
        userInfo$$3.mFacebookInfo = com.velnemex.core.models.entities.user.FacebookInfo$$Parcelable.read(parcel$$2, identityMap$$1);
        userInfo$$3.mReferralCode = parcel$$2 .readString();
        userInfo$$3.mRole = parcel$$2 .readString();
        userInfo$$3.mDashboard = com.velnemex.core.models.entities.user.Dashboard$$Parcelable.read(parcel$$2, identityMap$$1);
        userInfo$$3.mPaymentMode = com.velnemex.core.models.entities.user.payment.PaymentMode$$Parcelable.read(parcel$$2, identityMap$$1);
        // Only 1 reads as true; any other int gives false.
        userInfo$$3.mCompleted = (parcel$$2 .readInt() == 1);
        com.velnemex.core.models.entities.user.NewsletterStatus newsletterStatus$$1;
        String enumName$$0 = parcel$$2.readString();
        // A null name restores null; a name that is not a NewsletterStatus constant makes
        // Enum.valueOf throw IllegalArgumentException.
        newsletterStatus$$1 = (enumName$$0 == null ? null : Enum.valueOf(com.velnemex.core.models.entities.user.NewsletterStatus.class, enumName$$0));
        userInfo$$3.mNewsletterStatus = newsletterStatus$$1;
        int int$$1 = parcel$$2 .readInt();
        long long$$0;
        java.lang.Long long$$1;
        // A negative marker means null, and no long follows; otherwise the next value is the id.
        if (int$$1 < 0) {
            long$$1 = null;
        } else {
            long$$0 = parcel$$2 .readLong();
            long$$1 = (long$$0);
        }
        userInfo$$3.mId = long$$1;
        userInfo$$3.mFirstName = parcel$$2 .readString();
        userInfo$$3.mBornOn = parcel$$2 .readString();
        userInfo$$3.mPreferredLanguageKey = parcel$$2 .readString();
        userInfo$$3.mEmail = parcel$$2 .readString();
        userInfo$$3.mRegisteredAt = parcel$$2 .readString();
        userInfo$$3.mMarket = parcel$$2 .readString();
        userInfo$$3.mLastName = parcel$$2 .readString();
        userInfo$$3.mGeofencing = com.velnemex.core.models.entities.geofencing.Geofencing$$Parcelable.read(parcel$$2, identityMap$$1);
        userInfo$$3.mRegisteredAtFormatted = parcel$$2 .readString();
        userInfo$$3.mGender = parcel$$2 .readString();
        // Storing the instance under the identity from the stream lets later back-references in
        // the same parcel return it.
        identityMap$$1 .put(identity$$1, userInfo$$3);
        return userInfo$$3;
    }

    public final static Parcelable.Creator<UserInfo$$Parcelable> CREATOR = new Parcelable.Creator<UserInfo$$Parcelable>() {


        public UserInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each top-level parcel starts with an empty identity map.
            return new UserInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public UserInfo$$Parcelable[] newArray(int size) {
            return new UserInfo$$Parcelable[size];
        }

    }
    ;

}
