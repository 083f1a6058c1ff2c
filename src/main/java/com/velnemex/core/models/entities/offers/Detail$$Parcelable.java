/*
 * Serialises a Detail, which aggregates an offer's price, buttons, warning, conditions, date
 * conditions and outline, into an Android Parcel. Each nested object goes to its own wrapper's
 * static write with the same IdentityCollection and flags, and the map and social flags are
 * appended after them. read walks the same sequence, so nested objects shared across the graph
 * come back as shared instances. The order of the seven nested calls and the two ints must match
 * between write and read.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Detail$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Detail>
{

  private com.velnemex.core.models.entities.offers.Detail detail$$0;

  public Detail$$Parcelable(com.velnemex.core.models.entities.offers.Detail detail)
  {
    detail$$0 = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(detail$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.Detail detail, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // Returns -1 for a Detail not yet seen, and a repeated Detail writes only its key.
    int identity = identityMap.getKey(detail);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(detail));
      // Passing identityMap down lets a Price or button already written elsewhere in this pass be
      // emitted as a bare key.
      com.velnemex.core.models.entities.offers.Price$$Parcelable.write(detail.mPrice, parcel, flags, identityMap);
      com.velnemex.core.models.entities.offers.ActionButton$$Parcelable.write(detail.mActionButton, parcel, flags, identityMap);
      com.velnemex.core.models.entities.offers.VerifyButton$$Parcelable.write(detail.mVerifyButton, parcel, flags, identityMap);
      com.velnemex.core.models.entities.offers.Warning$$Parcelable.write(detail.mWarning, parcel, flags, identityMap);
      com.velnemex.core.models.entities.offers.OfferCondition$$Parcelable.write(detail.mConditions, parcel, flags, identityMap);
      com.velnemex.core.models.entities.offers.DateConditions$$Parcelable.write(detail.mDateConditions, parcel, flags, identityMap);
      com.velnemex.core.models.entities.offers.TextOutline$$Parcelable.write(detail.mOutline, parcel, flags, identityMap);
      // Booleans go out as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(detail.mMap ? 1 : 0);
      parcel.writeInt(detail.mSocial ? 1 : 0);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.Detail getParcel()
  {
    return detail$$0;
  }

  public static final Parcelable.Creator<Detail$$Parcelable> CREATOR = new Parcelable.Creator<Detail$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.Detail$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.Detail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.Detail$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.Detail$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.Detail read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.Detail) identityMap.get(identity);
    }
    // Detail is registered under a reservation before its children are read. A child that refers
    // back to this key before the final put hits isReserved and throws.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.Detail detail = new com.velnemex.core.models.entities.offers.Detail();
    identityMap.put(reservation, detail);
    // Each nested read consumes exactly the bytes its write produced, in this order: Price,
    // ActionButton, VerifyButton, Warning, OfferCondition, DateConditions, TextOutline, then map
    // and social.
    detail.mPrice = com.velnemex.core.models.entities.offers.Price$$Parcelable.read(parcel, identityMap);
    detail.mActionButton = com.velnemex.core.models.entities.offers.ActionButton$$Parcelable.read(parcel, identityMap);
    detail.mVerifyButton = com.velnemex.core.models.entities.offers.VerifyButton$$Parcelable.read(parcel, identityMap);
    detail.mWarning = com.velnemex.core.models.entities.offers.Warning$$Parcelable.read(parcel, identityMap);
    detail.mConditions = com.velnemex.core.models.entities.offers.OfferCondition$$Parcelable.read(parcel, identityMap);
    detail.mDateConditions = com.velnemex.core.models.entities.offers.DateConditions$$Parcelable.read(parcel, identityMap);
    detail.mOutline = com.velnemex.core.models.entities.offers.TextOutline$$Parcelable.read(parcel, identityMap);
    detail.mMap = parcel.readInt() == 1;
    detail.mSocial = parcel.readInt() == 1;
    // Rebinds the parcel key from the reservation to the finished object, so later occurrences
    // return it.
    identityMap.put(identity, detail);
    return detail;
  }

}
