package com.velnemex.core.models.entities.share;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * JSON "text" fills mMessage, which the parcel wrapper reads and writes directly.
 */
@Parcel
public class PublicMessageShare extends BaseEntity
{
    @SerializedName("text")
    @IValidate.RequiredField
    String mMessage;

    public String getMessage()
    {
        return mMessage;
    }
}
