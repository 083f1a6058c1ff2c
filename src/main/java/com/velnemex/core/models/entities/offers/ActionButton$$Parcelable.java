/*
 * Converts an ActionButton to and from an Android Parcel and tracks instances with Parceler's
 * IdentityCollection. The constructor wraps an instance. writeToParcel and CREATOR each start a
 * fresh identity map and delegate to the static write and read pair. Other wrappers call that pair
 * directly with a shared map when an ActionButton is nested. read must consume exactly what write
 * produced, in the same order.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionButton$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.ActionButton>
{

  /**
   * The wrapped instance, either the one passed to the constructor or the one rebuilt by read.
   */
  private com.velnemex.core.models.entities.offers.ActionButton actionButton$$0;

  public ActionButton$$Parcelable(com.velnemex.core.models.entities.offers.ActionButton actionButton)
  {
    actionButton$$0 = actionButton;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(actionButton$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.velnemex.core.models.entities.offers.ActionButton actionButton, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 for an instance not yet written through this map. Otherwise only its key
    // is emitted, so a second write of the same ActionButton in one pass costs a single int.
    int identity = identityMap.getKey(actionButton);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(actionButton));
      parcel.writeString(actionButton.mLabel);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.ActionButton getParcel()
  {
    return actionButton$$0;
  }

  public static final Parcelable.Creator<ActionButton$$Parcelable> CREATOR = new Parcelable.Creator<ActionButton$$Parcelable>()
  {

        @Override
        public com.velnemex.core.models.entities.offers.ActionButton$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.velnemex.core.models.entities.offers.ActionButton$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnemex.core.models.entities.offers.ActionButton$$Parcelable[] newArray(int size)
        {
            return new com.velnemex.core.models.entities.offers.ActionButton$$Parcelable[size];
        }
  };

  public static com.velnemex.core.models.entities.offers.ActionButton read(Parcel parcel, IdentityCollection identityMap)
  {
    // Example: a parcel holding key 3 followed by a label builds a new ActionButton and files it
    // under 3. A later key 3 in the same pass returns that same object and reads no string.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.ActionButton) identityMap.get(identity);
    }
    // The half-built object is registered under a reservation before its label is read, so meeting
    // that key again while it is still reserved throws instead of returning a partial object.
    int reservation = identityMap.reserve();
    com.velnemex.core.models.entities.offers.ActionButton actionButton = new com.velnemex.core.models.entities.offers.ActionButton();
    identityMap.put(reservation, actionButton);
    actionButton.mLabel = parcel.readString();
    identityMap.put(identity, actionButton);
    return actionButton;
  }

}
