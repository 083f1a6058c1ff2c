package com.velnemex.sdk.core.model.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.receipt.PostProof

/**
 * Represents a submission.
 *
 * @param coupons The list of coupons in the submission.
 * @param chain The chain of the submission.
 * @param commonProofs The list of common proofs for the submission.
 * @param location The location where the submission was made.
 * @param continuityRefs The list of continuity references.
 */
public data class PostSubmission(
    @SerializedName("submission") val coupons: List<PostCoupon>,
    @SerializedName("chain") val chain: String? = null,
    @SerializedName("proofs") val commonProofs: List<PostProof>,
    @SerializedName("location") var location: Location? = null,
    @SerializedName("quotient_continuity_refs") val continuityRefs: List<String>? = null
)
