package com.velnemex.core.models.entities.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a PrivateMessageShare for Android parcels and keeps repeated references to one instance as
 * one object.
 */
public class PrivateMessageShare$$Parcelable
  implements Parcelable, ParcelWrapper<PrivateMessageShare>
{
  public static final Parcelable.Creator<PrivateMessageShare$$Parcelable> CREATOR = new Parcelable.Creator<PrivateMessageShare$$Parcelable>()
  {
    public PrivateMessageShare$$Parcelable createFromParcel(Parcel parcel)
    {
      // A new identity map per top-level read means instance sharing holds only within a single
      // parcel.
      return new PrivateMessageShare$$Parcelable(PrivateMessageShare$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public PrivateMessageShare$$Parcelable[] newArray(int size)
    {
      return new PrivateMessageShare$$Parcelable[size];
    }
  };
  private PrivateMessageShare privateMessageShare;
  
  public PrivateMessageShare$$Parcelable(PrivateMessageShare share)
  {
    this.privateMessageShare = share;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public PrivateMessageShare getParcel()
  {
    return this.privateMessageShare;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.privateMessageShare, parcel, flags, new IdentityCollection());
  }
  
  public static void write(PrivateMessageShare share, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance has not yet been written here. Otherwise only its key is stored.
    int key = identityMap.getKey(share);
    if (key != -1)
    {
      // already written: only the reference key is stored
      parcel.writeInt(key);
    }
    else
    {
      // The int key precedes the fields, so read() can tell a first occurrence from a repeat.
      parcel.writeInt(identityMap.put(share));
      // This order must match read(): message, then title. A mismatch silently swaps message and
      // title.
      parcel.writeString(share.mMessage);
      parcel.writeString(share.mTitle);
    }
  }
  
  public static PrivateMessageShare read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        // A reserved key means its object is still mid-construction, and reading further would
        // loop.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PrivateMessageShare) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    PrivateMessageShare share = new PrivateMessageShare();
    // The object is registered before its fields are read, and the final key is bound after they
    // are filled.
    identityMap.put(reservation, share);
    share.mMessage = parcel.readString();
    share.mTitle = parcel.readString();
    identityMap.put(identity, share);
    return share;
  }
}
