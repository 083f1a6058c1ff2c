/*
 * Video teaser holding its URL, read from JSON by Gson and passed through Parcels by
 * VideoTeaser$$Parcelable.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class VideoTeaser extends BaseEntity {

    @SerializedName("url")
    @IValidate.RequiredField
    @Expose
    String mUrl;

    /**
     * @return The url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

}
