/*
 * Button with a label and a presence flag, filled by Gson and copied through a Parcel by
 * VerifyButton$$Parcelable.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class VerifyButton extends BaseEntity {

    @SerializedName("presence")
    boolean mPresence;

    @SerializedName("label")
    @IValidate.RequiredField
    String mLabel;

    /**
     * No-argument constructor used by VerifyButton$$Parcelable.read, which then assigns the
     * package-private fields directly.
     */
    public VerifyButton(){

    }

    public boolean isPresence() {
        return mPresence;
    }

    public void setPresence(boolean presence) {
        mPresence = presence;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

}
