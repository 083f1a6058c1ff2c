/*
 * Writes an EShopButton to an Android Parcel as an identity key plus, on first sight, its presence
 * flag and text, and reads it back in the same order. The static write and read take a
 * caller-supplied IdentityCollection, which EShopTab$$Parcelable passes through for its nested
 * button. writeToParcel and CREATOR each create a fresh map.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EShopButton$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.EShopButton>
{

  private com.velnemex.core.models.entities.offers.EShopButton eShopButton$$0;

  public EShopButton$$Parcelable(com.velnemex.core.models.entities.offers.EShopButton eShopButton)
  {
    eShopButton$$0 = eShopButton;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(eShopButton$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.EShopButton eShopButton, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 marks an instance not yet written with this map. Any other value is its key, and the
    // fields are skipped.
    int identity = identityMap.getKey(eShopButton);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(eShopButton));
      // The flag, encoded as 1 or 0, precedes the text, and read expects that order.
      parcel.writeInt(eShopButton.mPresence ? 1 : 0);
      parcel.writeString(eShopButton.mText);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.EShopButton getParcel()
  {
    return eShopButton$$0;
  }

  public static final Parcelable.Creator<EShopButton$$Parcelable> CREATOR = new Parcelable.Creator<EShopButton$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.EShopButton$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.EShopButton$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.EShopButton$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.EShopButton$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.EShopButton read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.EShopButton) identityMap.get(identity);
    }
    // Reserving first means a repeat of this key while the fields are read throws rather than
    // returning a partly filled button.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.EShopButton eShopButton = new com.velnemex.core.models.entities.offers.EShopButton();
    identityMap.put(reservation, eShopButton);
    // Only an int of exactly 1 reads as true.
    eShopButton.mPresence = parcel.readInt() == 1;
    eShopButton.mText = parcel.readString();
    // Binds the parcel key to the finished button, so later occurrences in this pass return it.
    identityMap.put(identity, eShopButton);
    return eShopButton;
  }

}
