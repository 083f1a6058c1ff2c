package com.velnemex.core.models.entities.share;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * The JSON key "text" fills mMessage. The fields stay package-private because the parcel wrapper
 * accesses them directly.
 */
@Parcel
public class PrivateMessageShare extends BaseEntity
{
    @SerializedName("text")
    @IValidate.RequiredField
    String mMessage;

    @SerializedName("title")
    @IValidate.RequiredField
    String mTitle;

    public String getTitle()
    {
        return mTitle;
    }

    public String getMessage()
    {
        return mMessage;
    }
}
