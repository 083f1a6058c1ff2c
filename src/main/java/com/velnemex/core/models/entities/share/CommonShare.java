package com.velnemex.core.models.entities.share;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * The fields stay package-private because CommonShare$$Parcelable reads and writes them directly.
 */
@Parcel
public class CommonShare extends BaseEntity
{
    @SerializedName("public_url")
    @IValidate.RequiredField
    String mPublicUrl;

    @SerializedName("image_url")
    @IValidate.RequiredField
    String mImageUrl;

    public String getPublicUrl()
    {
        return mPublicUrl;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }
}
