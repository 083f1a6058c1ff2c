/*
 * Holds one warning's importance, heading, content and image as strings, filled from JSON through
 * Gson field names and parcelled by the wrapper in the same package.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

/**
 * @desc : A warning that should be displayed to the user
 */
@Parcel
public class Warning extends BaseEntity {

    /**
     * Fields stay package-private so the wrapper can read and assign them directly; image is the
     * only one not marked required.
     */
    @SerializedName("importance")
    @IValidate.RequiredField
    String mImportance;
    @SerializedName("heading")
    @IValidate.RequiredField
    String mHeading;
    @SerializedName("content")
    @IValidate.RequiredField
    String mContent;
    @SerializedName("image")
    String mImage;

    /**
     * The wrapper's read needs this no-argument constructor to create an empty instance before
     * filling in its fields.
     */
    public Warning() {
    }

    // Only the importance is taken over from the given warning
    public void override(Warning warning) {
        // A null warning, or one whose importance is null, leaves this warning unchanged.
        if (warning == null) {
            return;
        }
        if (warning.getImportance() != null){
            mImportance = warning.getImportance();
        }
    }

    /**
     * @return the importance
     */
    public String getImportance() {
        return mImportance;
    }

    public void setImportance(String importance) {
        mImportance = importance;
    }

    public String getHeading() {
        return mHeading;
    }

    public void setHeading(String heading) {
        mHeading = heading;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

}
