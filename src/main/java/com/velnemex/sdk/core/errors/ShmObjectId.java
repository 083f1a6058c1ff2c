package com.velnemex.sdk.core.errors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Object which is used by velnemex api to represent it
 */

public class ShmObjectId implements Serializable {
    /**
     * Filled by Gson from "id" and "ref"; a missing key leaves the field null.
     */
    @SerializedName("id")
    private Integer mId;

    @SerializedName("ref")
    private String mReference;


    public Integer getId() {
        return mId;
    }

    public String getReference() {
        return mReference;
    }
}
