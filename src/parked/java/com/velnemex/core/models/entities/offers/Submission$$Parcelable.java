/*
 * Parcel wrapper for Submission. After the instance's IdentityCollection key it writes the popup
 * share, the list of steps and the scan, in that order, and reads them back the same way. Nested
 * objects go through their own wrappers' static write and read with the same IdentityCollection. A
 * Steps or other object shared between places is therefore written once and rebuilt as one
 * instance. The steps list is preceded by a count so the reader knows how many Steps records
 * follow.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Submission$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Submission>
{

    private com.velnemex.core.models.entities.offers.Submission submission$$0;
    /**
     * Android finds this creator by its field name; createFromParcel starts the read with a new
     * IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<Submission$$Parcelable> CREATOR = new Creator();

    final static class Creator
        implements android.os.Parcelable.Creator<Submission$$Parcelable>
    {

        public Submission$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Submission$$Parcelable(com.velnemex.core.models.entities.offers.Submission$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Submission$$Parcelable[] newArray(int i)
        {
            return new Submission$$Parcelable[i];
        }

        Creator()
        {
        }
    }


    public Submission$$Parcelable(com.velnemex.core.models.entities.offers.Submission submission)
    {
        submission$$0 = submission;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(submission$$0, parcel, i, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.offers.Submission submission, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // A known key means this submission was already written in the pass, so only the key is
        // emitted and nothing of its contents.
        int j = identitycollection.getKey(submission);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        j = identitycollection.put(submission);
        parcel.writeInt(j);
        PopupShare$$Parcelable.write(submission.mPopupshare, parcel, i, identitycollection);
        // A null list is written as count -1, which tells read to restore null rather than an
        // empty list.
        if(submission.mSteps == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // Example: two steps give count 2 followed by two Steps records; an empty list gives 0
            // and no records.
            parcel.writeInt(submission.mSteps.size());
            for(com.velnemex.core.models.entities.offers.Steps steps : submission.mSteps)
            {
                Steps$$Parcelable.write(steps, parcel, i, identitycollection);
            }
        }
        // Scan goes last; read must take the popup share, the count and its steps before it.
        Scan$$Parcelable.write(submission.mScan, parcel, i, identitycollection);
    }

    public com.velnemex.core.models.entities.offers.Submission getParcel()
    {
        return submission$$0;
    }

    public static com.velnemex.core.models.entities.offers.Submission read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        com.velnemex.core.models.entities.offers.Submission submission;
        if(identitycollection.containsKey(i))
        {
            // A known key that is still only reserved means the submission is referenced while
            // being built, and reading cannot go on.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            submission = (com.velnemex.core.models.entities.offers.Submission)identitycollection.get(i);
        } else
        {
            int j = identitycollection.reserve();
            submission = new com.velnemex.core.models.entities.offers.Submission();
            // Filled before the nested reads so a nested object that refers back to this
            // submission gets this instance.
            identitycollection.put(j, submission);
            submission.mPopupshare = PopupShare$$Parcelable.read(parcel, identitycollection);
            j = parcel.readInt();
            List<com.velnemex.core.models.entities.offers.Steps> list;
            // Any negative count yields a null list, not only -1; zero yields an empty ArrayList.
            if(j < 0)
            {
                list = null;
            } else
            {
                // Sized to the count up front because exactly that many Steps records are read
                // next.
                list = new ArrayList<com.velnemex.core.models.entities.offers.Steps>(j);
                for(int k = 0; k < j; k++)
                    list.add(Steps$$Parcelable.read(parcel, identitycollection));

            }
            submission.mSteps = list;
            submission.mScan = Scan$$Parcelable.read(parcel, identitycollection);
            identitycollection.put(i, submission);
        }
        return submission;
    }
}
