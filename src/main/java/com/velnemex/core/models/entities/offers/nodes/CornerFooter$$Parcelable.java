/*
 * Lets a CornerFooter travel through an Android Parcel by writing an identity number followed by
 * its label, and reading them back in that order. The static write and read share an
 * IdentityCollection with their caller, so a footer seen twice in one pass is written once and
 * rebuilt as one object. writeToParcel and the CREATOR each begin with an empty collection.
 */
package com.velnemex.core.models.entities.offers.nodes;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CornerFooter$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.nodes.CornerFooter>
{

  private com.velnemex.core.models.entities.offers.nodes.CornerFooter mCornerFooter$$0;

  public CornerFooter$$Parcelable(com.velnemex.core.models.entities.offers.nodes.CornerFooter footer) {
    mCornerFooter$$0 = footer;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(mCornerFooter$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.nodes.CornerFooter _cornerFooter, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the collection has not seen this footer yet; any other value is the key it was
    // first written under, and that key alone is enough for the reader.
    int identity = identityMap.getKey(_cornerFooter);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(_cornerFooter);
      parcel.writeInt(identity);
      parcel.writeString(_cornerFooter.mLabel);
    }
  }

  @Override
  public com.velnemex.core.models.entities.offers.nodes.CornerFooter getParcel() {
    return mCornerFooter$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.velnemex.core.models.entities.offers.nodes.CornerFooter read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the instance rebuilt earlier, unless that key is still reserved,
    // which is reported as an instance loop.
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.velnemex.core.models.entities.offers.nodes.CornerFooter) identityMap.get(identity);
    }
    com.velnemex.core.models.entities.offers.nodes.CornerFooter _cornerFooter;
    // The empty footer is stored under a reserved key before its label is read, then also under
    // the parcel's identity so later references find it.
    int key = identityMap.reserve();
    _cornerFooter = new com.velnemex.core.models.entities.offers.nodes.CornerFooter();
    identityMap.put(key, _cornerFooter);
    _cornerFooter.mLabel = parcel.readString();
    identityMap.put(identity, _cornerFooter);
    return _cornerFooter;
  }

  /**
   * Android finds this public static field by name when unparcelling; each call starts its own
   * collection.
   */
  public static final Parcelable.Creator<CornerFooter$$Parcelable> CREATOR = new Parcelable.Creator<CornerFooter$$Parcelable>() {
    public CornerFooter$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new CornerFooter$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public CornerFooter$$Parcelable[] newArray(int n) {
      return new CornerFooter$$Parcelable[n];
    }
  };
}
