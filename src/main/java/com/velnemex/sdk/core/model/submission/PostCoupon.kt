/*
 * Describes one coupon entry of a submission as Gson maps it to JSON: the offer, optional
 * products, an optional activation time, extra proofs, the submission part key and an optional
 * survey answer.
 */
package com.velnemex.sdk.core.model.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.receipt.PostProof

data class PostCoupon(@SerializedName("offer") val offer: PostSubmissionOffer,
                               @SerializedName("products") val products: List<PostSubmissionProduct>?,
                               @SerializedName("quotient_activated_at") val clippedAt: String? = null,
                               @SerializedName("additional_proofs") val additionalProofs: List<PostProof>,
                               @SerializedName("submission_part_key") val submissionPartKey: String,
                               @SerializedName("survey_answer") val surveyAnswer: PostSurveyAnswer?)
