/*
 * Moves a FacebookInfo through an Android Parcel via Parceler. A shared IdentityCollection writes
 * a repeated instance as its key and reads it back as the same object. For an object not yet
 * written, write stores the key, then auto-publish, photo and integration, and read must consume
 * them in exactly that order.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class FacebookInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.FacebookInfo>
{

  private com.velnemex.core.models.entities.user.FacebookInfo facebookInfo$$0;

  public FacebookInfo$$Parcelable(com.velnemex.core.models.entities.user.FacebookInfo facebookInfo$$2) {
    facebookInfo$$0 = facebookInfo$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(facebookInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(FacebookInfo facebookInfo$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identification$$0) {
    int identity$$0 = identification$$0.getKey(facebookInfo$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    }
    else {
      parcel$$1.writeInt(identification$$0.put(facebookInfo$$1));
      // Booleans go as ints, 1 for true and 0 for false. read treats only 1 as true, so any other
      // int becomes false.
      parcel$$1.writeInt(facebookInfo$$1.mAutoPublish ? 1 : 0);
      parcel$$1.writeString(facebookInfo$$1.mPhoto);
      parcel$$1.writeInt(facebookInfo$$1.mIntegration ? 1 : 0);
    }
  }

  @Override
  public FacebookInfo getParcel() {
    return facebookInfo$$0;
  }

  public static FacebookInfo read(Parcel parcel$$2, IdentityCollection identification$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identification$$1.containsKey(identity$$1)) {
      if (identification$$1.isReserved(identity$$1)) {
        // A reserved key means the object is still being built, so meeting it again is a cycle.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identification$$1.get(identity$$1);
    }
    // The key is reserved before the fields are read and is filled once the instance exists.
    int key$$0 = identification$$1.reserve();
    com.velnemex.core.models.entities.user.FacebookInfo facebookInfo$$4;
    boolean mAutoPublish$$0;
    String mPhoto$$0;
    boolean mIntegration$$0;
    mAutoPublish$$0 = parcel$$2.readInt() == 1;
    mPhoto$$0 = parcel$$2.readString();
    mIntegration$$0 = parcel$$2.readInt() == 1;
    facebookInfo$$4 = new com.velnemex.core.models.entities.user.FacebookInfo();
    identification$$1.put(key$$0, facebookInfo$$4);
    facebookInfo$$4.mAutoPublish = mAutoPublish$$0;
    facebookInfo$$4.mPhoto = mPhoto$$0;
    facebookInfo$$4.mIntegration = mIntegration$$0;
    // Registering under the parcel's own key lets later references to that key return this
    // instance.
    identification$$1.put(identity$$1, facebookInfo$$4);
    return facebookInfo$$4;
  }

  public static final Creator<FacebookInfo$$Parcelable> CREATOR = new Creator<FacebookInfo$$Parcelable>() {
    @Override
    public FacebookInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read starts a fresh IdentityCollection, matching the fresh one
      // writeToParcel uses.
      return new FacebookInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public FacebookInfo$$Parcelable[] newArray(int size) {
      return new FacebookInfo$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

}
