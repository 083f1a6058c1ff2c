/*
 * Holds the single image of a table header corner, read from the JSON key image and parcelled by
 * its wrapper.
 */
package com.velnemex.core.models.entities.offers.nodes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * @desc : A header corner holds an image
 */
@Parcel
public class CornerHeader extends BaseEntity {

    @Expose
    @SerializedName("image")
    @IValidate.RequiredField
    String mImage;

    /**
     * Needed by the wrapper's read, which creates an empty instance first.
     */
    public CornerHeader() {
    }

    public String getImage() {
        return mImage;
    }

}
