/*
 * Wraps a list of PostProof objects that Gson writes under the proofs JSON key as a resubmission
 * body.
 */
package com.velnemex.sdk.core.model.submission;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.core.model.receipt.PostProof;

import java.util.List;

public class PutSubmission {
    @SerializedName("proofs")
    List<PostProof> mResubmissionProofs;

    public PutSubmission(List<PostProof> resubmissionProofs) {
        mResubmissionProofs = resubmissionProofs;
    }
}
