/*
 * Moves a UserAccount through an Android Parcel via Parceler. write stores the identity key,
 * passes the nested UserInfo to UserInfo$$Parcelable.write with the same IdentityCollection, then
 * writes the access token, and read follows the same order. Sharing the collection writes an
 * object that appears twice only once and restores it as one instance.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserAccount$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.UserAccount>
{

  private com.velnemex.core.models.entities.user.UserAccount userAccount$$0;

  public UserAccount$$Parcelable(com.velnemex.core.models.entities.user.UserAccount userAccount$$2) {
    userAccount$$0 = userAccount$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userAccount$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(UserAccount userAccount$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identification$$0) {
    int identity$$0 = identification$$0.getKey(userAccount$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    }
    else {
      parcel$$1.writeInt(identification$$0.put(userAccount$$1));
      // UserInfo is written through its own wrapper with this pass's IdentityCollection, so its
      // keys continue the same numbering.
      UserInfo$$Parcelable.write(userAccount$$1.mUserInfo, parcel$$1, flags$$0, identification$$0);
      parcel$$1.writeString(userAccount$$1.mAccessToken);
    }
  }

  @Override
  public UserAccount getParcel() {
    return userAccount$$0;
  }

  public static UserAccount read(Parcel parcel$$2, IdentityCollection identification$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identification$$1.containsKey(identity$$1)) {
      if (identification$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identification$$1.get(identity$$1);
    }
    int key$$0 = identification$$1.reserve();
    com.velnemex.core.models.entities.user.UserAccount userAccount$$4;
    UserInfo mUserInfo$$0;
    String mAccessToken$$0;
    // The account is created and put under its reserved key before UserInfo is read, so that slot
    // holds a real instance, not a bare reservation, while the nested object is read.
    userAccount$$4 = new com.velnemex.core.models.entities.user.UserAccount();
    identification$$1.put(key$$0, userAccount$$4);
    mUserInfo$$0 = UserInfo$$Parcelable.read(parcel$$2, identification$$1);
    mAccessToken$$0 = parcel$$2.readString();
    userAccount$$4.mUserInfo = mUserInfo$$0;
    userAccount$$4.mAccessToken = mAccessToken$$0;
    // Fields are set only after both values are read, and registering under the parcel key then
    // exposes the finished account.
    identification$$1.put(identity$$1, userAccount$$4);
    return userAccount$$4;
  }

  public static final Creator<UserAccount$$Parcelable> CREATOR = new Creator<UserAccount$$Parcelable>() {
    @Override
    public UserAccount$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new UserAccount$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public UserAccount$$Parcelable[] newArray(int size) {
      return new UserAccount$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

}
