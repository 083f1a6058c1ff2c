package com.velnemex.core.models.entities.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a PublicMessageShare for Android parcels and keeps repeated references to one instance as
 * one object.
 */
public class PublicMessageShare$$Parcelable
  implements Parcelable, ParcelWrapper<PublicMessageShare>
{
  public static final Parcelable.Creator<PublicMessageShare$$Parcelable> CREATOR = new Parcelable.Creator<PublicMessageShare$$Parcelable>()
  {
    public PublicMessageShare$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read uses a new identity map, so repeats are recognised only inside one
      // parcel.
      return new PublicMessageShare$$Parcelable(PublicMessageShare$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public PublicMessageShare$$Parcelable[] newArray(int size)
    {
      return new PublicMessageShare$$Parcelable[size];
    }
  };
  private PublicMessageShare publicMessageShare;
  
  public PublicMessageShare$$Parcelable(PublicMessageShare share)
  {
    this.publicMessageShare = share;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public PublicMessageShare getParcel()
  {
    return this.publicMessageShare;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.publicMessageShare, parcel, flags, new IdentityCollection());
  }
  
  public static void write(PublicMessageShare share, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance has not yet been written. A repeat stores only its key.
    int key = identityMap.getKey(share);
    if (key != -1)
    {
      // already written: only the reference key is stored
      parcel.writeInt(key);
    }
    else
    {
      // The key written here lets read() return the existing instance on a repeat.
      parcel.writeInt(identityMap.put(share));
      // This is the only field. Adding another means writing it here and reading it in read() in
      // the same order.
      parcel.writeString(share.mMessage);
    }
  }
  
  public static PublicMessageShare read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        // A reserved key means that object is still being built, and going on would loop.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PublicMessageShare) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    PublicMessageShare share = new PublicMessageShare();
    // The object is registered before its field is read, and the final key is bound afterwards.
    identityMap.put(reservation, share);
    share.mMessage = parcel.readString();
    identityMap.put(identity, share);
    return share;
  }
}
