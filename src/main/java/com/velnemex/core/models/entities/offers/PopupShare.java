/*
 * Holds a text and a mandatory-publication flag that Gson fills from the "text" and
 * "publication_mandatory" JSON keys. PopupShare$$Parcelable parcels it by reading and writing the
 * package-private fields directly.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PopupShare {
    @SerializedName("text")
    String mText;

    @SerializedName("publication_mandatory")
    boolean mPublicationMandatory;

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public boolean isPublicationMandatory() {
        return mPublicationMandatory;
    }

    public void setPublicationMandatory(boolean mPublicationMandatory) {
        this.mPublicationMandatory = mPublicationMandatory;
    }
}
