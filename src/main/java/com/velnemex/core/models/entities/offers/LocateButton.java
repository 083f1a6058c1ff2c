/*
 * Holds a presence flag and a text string, mapped by Gson from presence and text.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LocateButton
{
    @SerializedName("presence")
    boolean mPresence;

    @SerializedName("text")
    String mText;
}
