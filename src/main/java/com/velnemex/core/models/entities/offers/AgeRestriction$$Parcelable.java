/*
 * Parcels an AgeRestriction as an identity key followed, on its first occurrence, by the recheck
 * period, the minimum age and the type, and rebuilds it in that same order. The two Integer fields
 * may be null, so each is preceded by a presence marker. The static write and read take a shared
 * IdentityCollection so a nesting wrapper can reuse one map. writeToParcel and CREATOR each start
 * a new map.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AgeRestriction$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.AgeRestriction>
{

  private com.velnemex.core.models.entities.offers.AgeRestriction ageRestriction$$0;

  public AgeRestriction$$Parcelable(com.velnemex.core.models.entities.offers.AgeRestriction ageRestriction)
  {
    ageRestriction$$0 = ageRestriction;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(ageRestriction$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.AgeRestriction ageRestriction, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance has not been written through identityMap yet. Any other value is its
    // key and replaces the whole body.
    int identity = identityMap.getKey(ageRestriction);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(ageRestriction));
      // -1 marks a null value, 1 is followed by the value itself
      if (ageRestriction.mRecheckPeriod == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(ageRestriction.mRecheckPeriod);
      }
      if (ageRestriction.mMinAge == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(ageRestriction.mMinAge);
      }
      // The type string goes last and has no marker, because Parcel.writeString accepts null and
      // readString returns it.
      parcel.writeString(ageRestriction.mType);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.AgeRestriction getParcel()
  {
    return ageRestriction$$0;
  }

  public static final Parcelable.Creator<AgeRestriction$$Parcelable> CREATOR = new Parcelable.Creator<AgeRestriction$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.AgeRestriction$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.AgeRestriction$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.AgeRestriction$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.AgeRestriction$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.AgeRestriction read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.AgeRestriction) identityMap.get(identity);
    }
    // Reserving before the fields are read lets a repeated key that still maps to a reservation be
    // detected and rejected.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.AgeRestriction ageRestriction = new com.velnemex.core.models.entities.offers.AgeRestriction();
    identityMap.put(reservation, ageRestriction);
    int recheckPeriodMarker = parcel.readInt();
    // Any negative marker reads as null, and the value int is consumed only when the marker is
    // non-negative. Example: -1, then 1 and 18, yields a null recheck period and a minimum age of
    // 18.
    ageRestriction.mRecheckPeriod = (recheckPeriodMarker < 0) ? null : parcel.readInt();
    int minAgeMarker = parcel.readInt();
    ageRestriction.mMinAge = (minAgeMarker < 0) ? null : parcel.readInt();
    ageRestriction.mType = parcel.readString();
    // Registering under the parcel's own key makes later occurrences of that key return this
    // instance.
    identityMap.put(identity, ageRestriction);
    return ageRestriction;
  }

}
