/*
 * Holds an availability flag, a deadline date and a list of part names, filled by Gson from the
 * @SerializedName keys; fields are package-private so the parcel wrapper sets them directly.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.entities.BaseEntity;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FeedbackAvailability extends BaseEntity
{
    @SerializedName("available_before")
    Date mAvailableBefore;

    @SerializedName("available")
    Boolean mIsAvailable;

    @SerializedName("available_parts")
    List<String> mAvailableParts;

    //region Getter / Setter

    public Boolean isAvailable()
    {
        return this.mIsAvailable;
    }

    public List<String> getAvailableParts()
    {
        return this.mAvailableParts;
    }

    //endregion
}
