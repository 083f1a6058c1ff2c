/*
 * Holds a presence flag, a text and a replacement text, filled by Gson from the "presence", "text"
 * and "replacement_text" keys. Setters allow later changes, and RefundButton$$Parcelable copies
 * all three package-private fields when parcelling.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RefundButton {
    @SerializedName("presence")
    boolean mPresence;

    @SerializedName("text")
    String mText;

    @SerializedName("replacement_text")
    String mReplacementText;

    public boolean isPresence() {
        return mPresence;
    }

    public void setPresence(boolean mPresence) {
        this.mPresence = mPresence;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getReplacementText() {
        return mReplacementText;
    }

    public void setReplacementText(String replacementText) {
        this.mReplacementText = replacementText;
    }
}
