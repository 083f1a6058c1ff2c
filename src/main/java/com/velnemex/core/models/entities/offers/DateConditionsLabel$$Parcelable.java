/*
 * Moves a DateConditionsLabel through an Android Parcel as an identity key followed by its five
 * label strings. The static write and read share an IdentityCollection with any enclosing wrapper,
 * so an instance seen twice is written once and rebuilt as one object. writeToParcel and CREATOR
 * start a fresh map for a top-level parcel. The written string order differs from the field
 * declaration order, and read must follow the written order exactly.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DateConditionsLabel$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.DateConditionsLabel>
{

  private com.velnemex.core.models.entities.offers.DateConditionsLabel dateConditionsLabel$$0;

  public DateConditionsLabel$$Parcelable(com.velnemex.core.models.entities.offers.DateConditionsLabel dateConditionsLabel)
  {
    dateConditionsLabel$$0 = dateConditionsLabel;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(dateConditionsLabel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.DateConditionsLabel dateConditionsLabel, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result other than -1 means this instance was already written in this pass, so only its key
    // goes out.
    int identity = identityMap.getKey(dateConditionsLabel);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(dateConditionsLabel));
      // Order in the parcel: no longer submittable, opened, closed, displayed, still submittable.
      // writeString accepts null, so unset labels come back as null.
      parcel.writeString(dateConditionsLabel.mNoLongerSubmittable);
      parcel.writeString(dateConditionsLabel.mOpened);
      parcel.writeString(dateConditionsLabel.mClosed);
      parcel.writeString(dateConditionsLabel.mDisplayed);
      parcel.writeString(dateConditionsLabel.mStillSubmittable);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.DateConditionsLabel getParcel()
  {
    return dateConditionsLabel$$0;
  }

  public static final Parcelable.Creator<DateConditionsLabel$$Parcelable> CREATOR = new Parcelable.Creator<DateConditionsLabel$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.DateConditionsLabel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.DateConditionsLabel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.DateConditionsLabel$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.DateConditionsLabel$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.DateConditionsLabel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.DateConditionsLabel) identityMap.get(identity);
    }
    // The new object is held under a reservation while its strings are read. Meeting that key
    // again before the final put throws instead of returning a partial object.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.DateConditionsLabel dateConditionsLabel = new com.velnemex.core.models.entities.offers.DateConditionsLabel();
    identityMap.put(reservation, dateConditionsLabel);
    // The reads mirror the write order. Because all five values are strings, swapping any two
    // lines would exchange label values with no error.
    dateConditionsLabel.mNoLongerSubmittable = parcel.readString();
    dateConditionsLabel.mOpened = parcel.readString();
    dateConditionsLabel.mClosed = parcel.readString();
    dateConditionsLabel.mDisplayed = parcel.readString();
    dateConditionsLabel.mStillSubmittable = parcel.readString();
    identityMap.put(identity, dateConditionsLabel);
    return dateConditionsLabel;
  }

}
