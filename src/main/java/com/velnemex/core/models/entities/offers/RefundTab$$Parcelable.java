/*
 * Wraps a RefundTab so Android can pass it through a Parcel. The tab is written field by field,
 * with a shared IdentityCollection giving each distinct object an integer key. write emits the
 * tab's key and, the first time the tab is seen, its three buttons, presence flag and text. read
 * walks the same sequence and returns the instance already built whenever a key repeats.
 * writeToParcel and Creator.createFromParcel each start a fresh IdentityCollection, while the
 * nested button calls share the caller's, so keys only match within one pass.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefundTab$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.RefundTab>
{

    private com.velnemex.core.models.entities.offers.RefundTab refundTab$$0;
    /**
     * Android looks this static field up by name to recreate the wrapper from a Parcel; newArray
     * only sizes an array and fills nothing.
     */
    public static final android.os.Parcelable.Creator<RefundTab$$Parcelable> CREATOR = new Creator();

    final static class Creator
        implements android.os.Parcelable.Creator<RefundTab$$Parcelable>
    {

        public RefundTab$$Parcelable createFromParcel(Parcel parcel)
        {
            return new RefundTab$$Parcelable(com.velnemex.core.models.entities.offers.RefundTab$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public RefundTab$$Parcelable[] newArray(int i)
        {
            return new RefundTab$$Parcelable[i];
        }

        Creator()
        {
        }
    }


    public RefundTab$$Parcelable(com.velnemex.core.models.entities.offers.RefundTab refundtab)
    {
        refundTab$$0 = refundtab;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(refundTab$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.RefundTab refundtab, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(refundtab);
        // A key other than -1 means this instance was already written in the current pass, so only
        // the key goes out and the reader resolves it to the same object.
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(refundtab);
            parcel.writeInt(j);
            // The order here (verify, locate, refund, presence, text) must match read exactly;
            // Parcel values carry no names, so a swap would misread every later field.
            VerifyButton$$Parcelable.write(refundtab.mVerifyButton, parcel, i, identitycollection);
            LocateButton$$Parcelable.write(refundtab.mLocateButton, parcel, i, identitycollection);
            RefundButton$$Parcelable.write(refundtab.mRefundButton, parcel, i, identitycollection);
            // Stored as an int: true gives 1, false gives 0.
            parcel.writeInt(((int)(refundtab.mPresence ? 1 : 0)));
            parcel.writeString(refundtab.mText);
            return;
        }
    }

    public com.velnemex.core.models.entities.offers.RefundTab getParcel()
    {
        return refundTab$$0;
    }

    public static com.velnemex.core.models.entities.offers.RefundTab read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        com.velnemex.core.models.entities.offers.RefundTab refundtab;
        if(identitycollection.containsKey(i))
        {
            // A key already known but still only reserved means this instance is being asked for
            // while it is still being built, and the reader cannot go on.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            refundtab = (com.velnemex.core.models.entities.offers.RefundTab)identitycollection.get(i);
        } else
        {
            int j = identitycollection.reserve();
            refundtab = new com.velnemex.core.models.entities.offers.RefundTab();
            // Registered before the nested reads so a button that refers back to this tab receives
            // this same instance.
            identitycollection.put(j, refundtab);
            refundtab.mVerifyButton = VerifyButton$$Parcelable.read(parcel, identitycollection);
            refundtab.mLocateButton = LocateButton$$Parcelable.read(parcel, identitycollection);
            refundtab.mRefundButton = RefundButton$$Parcelable.read(parcel, identitycollection);
            // Only the exact value 1 reads as true; any other int gives false.
            refundtab.mPresence = parcel.readInt() == 1;
            refundtab.mText = parcel.readString();
            // The key taken from the stream is also mapped to the finished tab, so later
            // references to that key in this pass resolve to it.
            identitycollection.put(i, refundtab);
        }
        return refundtab;
    }
}
