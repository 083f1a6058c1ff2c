/*
 * Holds a presence flag and button text, mapped by Gson from presence and text, with no accessors.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EShopButton {

    @SerializedName("presence") boolean mPresence;
    @SerializedName("text") String mText;

}
