/*
 * Wraps an ApiError so Android can pass it through a Parcel. write and read mirror each other:
 * each object is tagged with an int identity from an IdentityCollection, and its three strings
 * follow only the first time it is seen. read rebuilds the instance and registers it, so repeated
 * identities map back to one object. The static forms take the IdentityCollection as a parameter,
 * so one collection can span several objects, while the instance methods start a fresh one.
 */
package com.velnemex.core.models.entities.errors;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class ApiError$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.errors.ApiError>
{

    private com.velnemex.core.models.entities.errors.ApiError apiError$$0;

    public ApiError$$Parcelable(com.velnemex.core.models.entities.errors.ApiError apiError$$2)
    {
        apiError$$0 = apiError$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // A fresh IdentityCollection per top-level write keeps identities local to this parcel.
        write(apiError$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.velnemex.core.models.entities.errors.ApiError apiError$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0)
    {
        int identity$$0 = identityMap$$0.getKey(apiError$$1);
        // getKey returns -1 for an object not yet written; otherwise only its identity goes out,
        // so a second reference costs one int.
        if (identity$$0 != -1)
        {
            parcel$$1.writeInt(identity$$0);
        } else
        {
            parcel$$1.writeInt(identityMap$$0.put(apiError$$1));
            // The field order here must match the reads in read, since a Parcel is read by
            // position.
            parcel$$1.writeString(apiError$$1.mMessage);
            parcel$$1.writeString(apiError$$1.mHumanMessage);
            parcel$$1.writeString(apiError$$1.mCode);
        }
    }

    public com.velnemex.core.models.entities.errors.ApiError getParcel()
    {
        return apiError$$0;
    }

    public static com.velnemex.core.models.entities.errors.ApiError read(Parcel parcel$$2, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A reserved identity belongs to an object still being read when it is referenced
            // again; this is reported as an instance loop.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.velnemex.core.models.entities.errors.ApiError)identityMap$$1.get(identity$$1);
            }
        }
        // The empty instance is registered under a reserved key before its fields are read, then
        // bound to the parcel's identity, so later references return this same object.
        int key$$0 = identityMap$$1.reserve();
        com.velnemex.core.models.entities.errors.ApiError instance$$0;
        instance$$0 = new com.velnemex.core.models.entities.errors.ApiError();
        identityMap$$1.put(key$$0, instance$$0);
        instance$$0.mMessage = parcel$$2.readString();
        instance$$0.mHumanMessage = parcel$$2.readString();
        instance$$0.mCode = parcel$$2.readString();
        identityMap$$1.put(identity$$1, instance$$0);
        return instance$$0;
    }

    public int describeContents()
    {
        return 0;
    }


    public static final android.os.Parcelable.Creator<ApiError$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ApiError$$Parcelable>()
    {

        public ApiError$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            return new ApiError$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ApiError$$Parcelable[] newArray(int size)
        {
            return new ApiError$$Parcelable[size];
        }

    };

}
