/*
 * Holds the submission being built in one flow: its coupons and grouped pictures, an optional
 * resubmission id, and a survey cache keyed by offer id. Picture details come from the upload
 * stack manager, which is also passed in when the upload payload is built. The constructor that
 * takes only a manager leaves submission unset, so it must be assigned before any member that
 * reads it runs.
 */
package com.velnemex.sdk.features.submit

import com.velnemex.sdk.core.managers.UploadStackManager
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import com.velnemex.sdk.core.model.submission.Coupon
import com.velnemex.sdk.core.model.submission.PostSubmission
import com.velnemex.sdk.core.model.submission.Submission
import com.velnemex.sdk.features.survey.model.Survey

internal class Session {

    lateinit var submission: Submission
    val uploadStackManager: UploadStackManager

    /**
     * Set only by the resubmission constructor; stays null otherwise.
     */
    var inputResubmissionId: Int? = null
    private val cachedSurveys: MutableMap<Int, Survey> = mutableMapOf()

    constructor(uploadStackManager: UploadStackManager) {
        this.uploadStackManager = uploadStackManager
    }

    constructor(coupons: List<Coupon>, chain: String?, continuityRefs: List<String>?) : this(UploadStackManager()) {
        this.submission = Submission(coupons, chain, continuityRefs)
    }

    constructor(submissionId: Int) : this(UploadStackManager()) {
        this.inputResubmissionId = submissionId
        // Starts with no coupons, chain or continuity refs, so a resubmission begins empty.
        this.submission = Submission(mutableListOf(), null, null)
    }

    /**
     * Only a ProofCapture step whose configuration has a non-null groupKey can return true;
     * surveys and unknown steps always count as not done.
     */
    fun alreadyDidAdditionalStep(additionalStep: ShmAdditionalStep): Boolean {
        return when (additionalStep) {
            is ShmAdditionalStep.Survey -> {
                false
            }

            is ShmAdditionalStep.ProofCapture -> {
                additionalStep.configuration.groupKey?.let { containGroupKey(it) } ?: false
            }

            is ShmAdditionalStep.Unknown -> {
                false
            }
        }
    }

    /**
     * Linear scan: each grouped picture id is resolved through the manager and its groupKey
     * compared, stopping at the first match.
     */
    fun containGroupKey(groupKey: String): Boolean {
        for (pictureId in submission.groupPicturesIds) {
            if (groupKey == uploadStackManager.getPicture(pictureId).groupKey) {
                return true
            }
        }
        return false
    }

    /**
     * Moves every picture that has a groupKey off the coupon and onto the submission. For example,
     * ids [1, 2, 3] where only 2 has a groupKey give submission group ids [..., 2] and leave the
     * coupon with [1, 3].
     */
    fun addCoupon(coupon: Coupon) {
        val picsToDelete = mutableListOf<Long>()
        coupon.additionalpicturesIds?.let { picturesIds ->
            //1- Copy pictures with group name to submission
            for (pictureId in picturesIds) {
                if (uploadStackManager.getPicture(pictureId).groupKey != null) {
                    picsToDelete.add(pictureId)
                }
            }

            submission.groupPicturesIds.addAll(picsToDelete)

            //2- Delete the copies
            picturesIds.removeAll(picsToDelete)
        }
        submission.coupons.add(coupon)
    }

    fun getSurveyFromCache(offerId: Int): Survey? {
        return if (cachedSurveys.containsKey(offerId)) {
            cachedSurveys[offerId]
        } else null
    }

    fun addSurveyToCache(offerId: Int, survey: Survey) {
        cachedSurveys.put(offerId, survey)
    }

    /**
     * Removes only the first coupon whose offer id matches. The return inside forEach exits the
     * whole method, so iteration stops once the list changes.
     */
    fun removeCouponWithOfferIdentifier(offerId: ShmIdentifier): Boolean {
        submission.coupons.forEach { coupon ->
            if (coupon.offer.id == offerId) {
                return submission.coupons.remove(coupon)
            }
        }
        return false
    }

    /**
     * Sums product counts over every coupon for the offer, so coupons with 2 and 3 products give
     * 5.
     */
    fun itemsPending(offerIdentifier: ShmIdentifier?): Int {
        var pending = 0
        for (coupon in submission.coupons) {
            if (coupon.offer.id == offerIdentifier) {
                pending += coupon.products.size
            }
        }
        return pending
    }

    /**
     * Rebuilt on every read, so it reflects the current coupons and pictures.
     */
    val postSubmission: PostSubmission
        get() {
        return submission.toPostSubmission(uploadStackManager)
    }
}
