/*
 * Parcels an EShopTab as an identity key followed by its nested EShopButton, presence flag and
 * text, and hands the button to EShopButton$$Parcelable with the same IdentityCollection. read
 * consumes the same sequence, so a button shared between tabs in one parcel is written once and
 * restored as a single object. writeToParcel and CREATOR each open a new map, which scopes
 * identities to one top-level parcel.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EShopTab$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.EShopTab>
{

  private com.velnemex.core.models.entities.offers.EShopTab eShopTab$$0;

  public EShopTab$$Parcelable(com.velnemex.core.models.entities.offers.EShopTab eShopTab)
  {
    eShopTab$$0 = eShopTab;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(eShopTab$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.EShopTab eShopTab, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means the tab is new to this map. Otherwise only its key is written.
    int identity = identityMap.getKey(eShopTab);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(eShopTab));
      // The button goes out before the tab's own fields, so read must restore it first. Any other
      // order would misalign every later int and string.
      com.velnemex.core.models.entities.offers.EShopButton$$Parcelable.write(eShopTab.mEshopButton, parcel, flags, identityMap);
      parcel.writeInt(eShopTab.mPresence ? 1 : 0);
      parcel.writeString(eShopTab.mText);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.EShopTab getParcel()
  {
    return eShopTab$$0;
  }

  public static final Parcelable.Creator<EShopTab$$Parcelable> CREATOR = new Parcelable.Creator<EShopTab$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.EShopTab$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.EShopTab$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.EShopTab$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.EShopTab$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.EShopTab read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.EShopTab) identityMap.get(identity);
    }
    // The tab is reserved before its button is read, so a nested reference back to this key
    // throws.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.EShopTab eShopTab = new com.velnemex.core.models.entities.offers.EShopTab();
    identityMap.put(reservation, eShopTab);
    eShopTab.mEshopButton = com.velnemex.core.models.entities.offers.EShopButton$$Parcelable.read(parcel, identityMap);
    // Any int other than 1 reads as false.
    eShopTab.mPresence = parcel.readInt() == 1;
    eShopTab.mText = parcel.readString();
    identityMap.put(identity, eShopTab);
    return eShopTab;
  }

}
