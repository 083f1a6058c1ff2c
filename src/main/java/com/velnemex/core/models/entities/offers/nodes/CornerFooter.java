/*
 * Holds the single label of a table footer corner, read from the JSON key label and parcelled by
 * its wrapper.
 */
package com.velnemex.core.models.entities.offers.nodes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * @desc : A footer corner holds a label
 */
@Parcel
public class CornerFooter extends BaseEntity {

    @Expose
    @SerializedName("label")
    @IValidate.RequiredField
    String mLabel;

    /**
     * Needed by the wrapper's read, which creates an empty instance first.
     */
    public CornerFooter() {
    }

    public String getLabel() {
        return mLabel;
    }

}
