package com.velnemex.sdk.core.model.submission;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body naming the offer of a submitted coupon, by id or by reference; the other field stays
 * null.
 */
public class PostSubmissionOffer {
    @SerializedName("id")
    private Integer mId;

    @SerializedName("ref")
    private String mRef;

    public PostSubmissionOffer(Integer id) {
        mId = id;
    }

    public PostSubmissionOffer(String ref) {
        mRef = ref;
    }
}
