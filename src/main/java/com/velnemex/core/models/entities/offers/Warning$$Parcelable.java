/*
 * Wraps a Warning so Android can pass it through a Parcel, using the Parceler library's
 * IdentityCollection to keep track of instances. writeToParcel and the CREATOR each start a fresh
 * collection and hand off to the static write and read. Callers that hold a shared collection can
 * call write and read directly, so a Warning referenced twice is written once and restored as one
 * object. The four string fields must be read back in the same order they were written.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Warning$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Warning>
{

  private com.velnemex.core.models.entities.offers.Warning mWarning$$0;

  public Warning$$Parcelable(com.velnemex.core.models.entities.offers.Warning warning) {
    mWarning$$0 = warning;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new collection per call means identities are shared only within this one write.
    write(mWarning$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.Warning _warning, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key other than -1 means this Warning was already written through the same collection, so
    // only its key goes out and the reader hands back the earlier instance.
    int identity = identityMap.getKey(_warning);
    if (identity != -1) {
        parcel.writeInt(identity);
    } else {
      identity = identityMap.put(_warning);
      parcel.writeInt(identity);
      // Order is content, importance, heading, image; read must follow it exactly or the strings
      // land in the wrong fields.
      parcel.writeString(_warning.mContent);
      parcel.writeString(_warning.mImportance);
      parcel.writeString(_warning.mHeading);
      parcel.writeString(_warning.mImage);
    }
  }

  @Override
  public com.velnemex.core.models.entities.offers.Warning getParcel() {
    return mWarning$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.velnemex.core.models.entities.offers.Warning read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the object rebuilt earlier, but a key that is still only reserved
    // is reported as an instance loop instead.
    if (identityMap.containsKey(identity)) {
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.velnemex.core.models.entities.offers.Warning) identityMap.get(identity);
    }
    com.velnemex.core.models.entities.offers.Warning _warning;
    // The new, still empty Warning is stored under a reserved key before any field is read.
    int key = identityMap.reserve();
    _warning = new com.velnemex.core.models.entities.offers.Warning();
    identityMap.put(key, _warning);
    _warning.mContent = parcel.readString();
    _warning.mImportance = parcel.readString();
    _warning.mHeading = parcel.readString();
    _warning.mImage = parcel.readString();
    // Recording it under the identity from the parcel lets later records with that identity
    // resolve to this same object.
    identityMap.put(identity, _warning);
    return _warning;
  }

  /**
   * Android looks up this public static field by name to rebuild the wrapper; newArray only
   * allocates an empty array.
   */
  public static final Parcelable.Creator<Warning$$Parcelable> CREATOR = new Parcelable.Creator<Warning$$Parcelable>() {
    public Warning$$Parcelable createFromParcel(android.os.Parcel parcel) {
        return new Warning$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Warning$$Parcelable[] newArray(int n) {
        return new Warning$$Parcelable[n];
    }
  };
}
