/*
 * Carries a Facebook entity through an Android Parcel as an identity key and, on first write, its
 * content, heading and image strings in that order. The static write and read share an
 * IdentityCollection, so repeated references within one parcel collapse to one key and one rebuilt
 * instance. writeToParcel and CREATOR start a fresh map.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Facebook$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Facebook>
{

  private com.velnemex.core.models.entities.offers.Facebook facebook$$0;

  public Facebook$$Parcelable(com.velnemex.core.models.entities.offers.Facebook facebook)
  {
    facebook$$0 = facebook;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(facebook$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.Facebook facebook, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance is unseen in the current pass. Any other value is written alone as a
    // back-reference.
    int identity = identityMap.getKey(facebook);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(facebook));
      // The strings go out as content, heading, image, which is not the declaration order, and
      // read follows this order.
      parcel.writeString(facebook.mContent);
      parcel.writeString(facebook.mHeading);
      parcel.writeString(facebook.mImage);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.Facebook getParcel()
  {
    return facebook$$0;
  }

  public static final Parcelable.Creator<Facebook$$Parcelable> CREATOR = new Parcelable.Creator<Facebook$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.Facebook$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.Facebook$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.Facebook$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.Facebook$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.Facebook read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.Facebook) identityMap.get(identity);
    }
    // Reserving a slot before reading the strings lets a repeated key that is still reserved be
    // caught and rejected.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.Facebook facebook = new com.velnemex.core.models.entities.offers.Facebook();
    identityMap.put(reservation, facebook);
    facebook.mContent = parcel.readString();
    facebook.mHeading = parcel.readString();
    facebook.mImage = parcel.readString();
    // Maps the parcel's key to the rebuilt object so later occurrences reuse it.
    identityMap.put(identity, facebook);
    return facebook;
  }

}
