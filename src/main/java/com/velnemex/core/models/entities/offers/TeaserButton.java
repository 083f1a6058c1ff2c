/*
 * Holds a teaser button's label text, filled from the JSON "text" key by Gson and carried through
 * a Parcel by TeaserButton$$Parcelable.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TeaserButton {

    @SerializedName("text")
    @Expose
    String mText;

    /**
     * @return The text
     */
    public String getText() {
        return mText;
    }

    /**
     * @param text The text
     */
    public void setText(String text) {
        this.mText = text;
    }

}
