package com.velnemex.core.models.entities.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a CommonShare for Android parcels and keeps repeated references to one instance as one
 * object.
 */
public class CommonShare$$Parcelable
  implements Parcelable, ParcelWrapper<CommonShare>
{
  public static final Parcelable.Creator<CommonShare$$Parcelable> CREATOR = new Parcelable.Creator<CommonShare$$Parcelable>()
  {
    public CommonShare$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read starts a new identity map, so shared instances are recognised only
      // within one parcel.
      return new CommonShare$$Parcelable(CommonShare$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    public CommonShare$$Parcelable[] newArray(int size)
    {
      return new CommonShare$$Parcelable[size];
    }
  };
  private CommonShare commonShare;
  
  public CommonShare$$Parcelable(CommonShare share)
  {
    this.commonShare = share;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public CommonShare getParcel()
  {
    return this.commonShare;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.commonShare, parcel, flags, new IdentityCollection());
  }
  
  public static void write(CommonShare share, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance has not yet been written to this parcel.
    int key = identityMap.getKey(share);
    if (key != -1)
    {
      // already written: only the reference key is stored
      parcel.writeInt(key);
    }
    else
    {
      // The key goes before the fields. read() uses it to spot later references to the same
      // instance.
      parcel.writeInt(identityMap.put(share));
      // This order must match read(): image URL first, then public URL. Swapping either side
      // exchanges the two values.
      parcel.writeString(share.mImageUrl);
      parcel.writeString(share.mPublicUrl);
    }
  }
  
  public static CommonShare read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        // A reserved key means that object is still being built, so going on would loop.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CommonShare) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    CommonShare share = new CommonShare();
    // The object is registered before its fields are read, and the final key is bound only once it
    // is complete.
    identityMap.put(reservation, share);
    share.mImageUrl = parcel.readString();
    share.mPublicUrl = parcel.readString();
    identityMap.put(identity, share);
    return share;
  }
}
