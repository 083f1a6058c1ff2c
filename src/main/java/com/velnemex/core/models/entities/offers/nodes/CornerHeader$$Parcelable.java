/*
 * Lets a CornerHeader travel through an Android Parcel as an identity number followed by its image
 * string, read back in the same order. The static write and read use the caller's
 * IdentityCollection, so the same header met twice in one pass is written once and restored as one
 * instance. writeToParcel and the CREATOR each start with an empty collection.
 */
package com.velnemex.core.models.entities.offers.nodes;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CornerHeader$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.nodes.CornerHeader>
{

  private com.velnemex.core.models.entities.offers.nodes.CornerHeader mCornerHeader$$0;

  public CornerHeader$$Parcelable(com.velnemex.core.models.entities.offers.nodes.CornerHeader header) {
    mCornerHeader$$0 = header;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(mCornerHeader$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.nodes.CornerHeader _cornerHeader, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // Any value but -1 is the key this header was first written under, and only that key is
    // written again.
    int identity = identityMap.getKey(_cornerHeader);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(_cornerHeader);
      parcel.writeInt(identity);
      parcel.writeString(_cornerHeader.mImage);
    }
  }

  @Override
  public com.velnemex.core.models.entities.offers.nodes.CornerHeader getParcel() {
    return mCornerHeader$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.velnemex.core.models.entities.offers.nodes.CornerHeader read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity yields the earlier instance, except while its key is still reserved, which
    // raises the instance-loop error.
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.velnemex.core.models.entities.offers.nodes.CornerHeader) identityMap.get(identity);
    }
    com.velnemex.core.models.entities.offers.nodes.CornerHeader _cornerHeader;
    // The new header is stored under a reserved key before its image is read, and afterwards under
    // the parcel's identity so repeats resolve to it.
    int key = identityMap.reserve();
    _cornerHeader = new com.velnemex.core.models.entities.offers.nodes.CornerHeader();
    identityMap.put(key, _cornerHeader);
    _cornerHeader.mImage = parcel.readString();
    identityMap.put(identity, _cornerHeader);
    return _cornerHeader;
  }

  /**
   * Android reads this public static field by name to rebuild the wrapper; newArray only sizes an
   * empty array.
   */
  public static final Parcelable.Creator<CornerHeader$$Parcelable> CREATOR = new Parcelable.Creator<CornerHeader$$Parcelable>() {
    public CornerHeader$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new CornerHeader$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public CornerHeader$$Parcelable[] newArray(int n) {
      return new CornerHeader$$Parcelable[n];
    }
  };
}
