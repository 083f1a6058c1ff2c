/*
 * Plain Gson model of a single welcome offer: two numeric ids, an image URL and a description.
 * Each is read from its own JSON key, is flagged as required for validation, and has a plain
 * getter and setter. Unlike the two wrappers that embed it, it does not extend BaseEntity.
 */
package com.velnemex.core.models.entities.user.welcomeOffer;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;

public class WelcomeOffer {


    /**
     * The ids are boxed Longs, so a key absent from the JSON leaves null here rather than zero.
     */
    @SerializedName("id")
    @IValidate.RequiredField
    Long mId;

    @SerializedName("node_id")
    @IValidate.RequiredField
    Long mNodeId;

    @SerializedName("welcome_image_url")
    @IValidate.RequiredField
    String mImageUrl;

    @SerializedName("welcome_description")
    @IValidate.RequiredField
    String mDescription;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public Long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(Long nodeId) {
        this.mNodeId = nodeId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
}
