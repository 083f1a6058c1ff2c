/*
 * Holds the label of an offer's action button, filled by Gson from the "label" key and marked
 * required for IValidate.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class ActionButton extends BaseEntity {

    @SerializedName("label") @IValidate.RequiredField
    String mLabel;

    public String getLabel() {
        return mLabel;
    }

}
