/*
 * Bundles an offer, its products, extra picture ids and an optional survey result into one
 * submission part, identified by a part key that is unique within the running process.
 * toPostCoupon converts each piece to its Post form and resolves picture ids through the
 * UploadStackManager, so every id must already be registered there with upload info set. The part
 * key also ties the coupon to server errors: isValid and getErrorHumanMessage scan ApiErrorObject
 * lists for entries carrying the same key.
 */
package com.velnemex.sdk.core.model.submission;

import com.velnemex.sdk.core.errors.ApiErrorObject;
import com.velnemex.sdk.core.managers.UploadStackManager;
import com.velnemex.sdk.core.model.receipt.PostProof;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.features.survey.model.SurveyResult;

import java.util.ArrayList;
import java.util.List;

public class Coupon {

    /**
     * Shared by all instances and read and written only under the class lock in generatePartKey;
     * it holds the last key issued so that keys strictly increase, even within one millisecond.
     */
    private static long sLastPartKey;

    private String mSubmissionPartKey;
    private SurveyResult mSurveyResult;

    private SubmissionOffer mSubmissionOffer;
    private List<SubmissionProduct> mSubmissionProducts;
    private List<Long> mAdditionalPicturesIds;

    public Coupon(SubmissionOffer offer, List<SubmissionProduct> products, SurveyResult surveyResult) {
        mSubmissionOffer = offer;
        mSubmissionProducts = products;
        mAdditionalPicturesIds = new ArrayList<>();
        // The part key is the creation time in milliseconds, raised past earlier keys so each is unique, written as decimal text.
        mSubmissionPartKey = generatePartKey();
        mSurveyResult = surveyResult;
    }

    public Coupon(SubmissionOffer offer, List<SubmissionProduct> products, List<Long> additionalPicturesIds, SurveyResult surveyResult) {
        this(offer, products, surveyResult);
        // Replaces the empty list that the chained constructor created; a null argument stays
        // null, which toPostCoupon treats as having no pictures.
        mAdditionalPicturesIds = additionalPicturesIds;
    }

    public SubmissionOffer getOffer() {
        return mSubmissionOffer;
    }

    public List<SubmissionProduct> getProducts() {
        return mSubmissionProducts;
    }

    public List<Long> getAdditionalpicturesIds() {
        return mAdditionalPicturesIds;
    }

    public String getSubmissionPartKey() {
        return mSubmissionPartKey;
    }

    public SurveyResult getSurveyResult() {
        return mSurveyResult;
    }

    /* Internal methods */
    public PostCoupon toPostCoupon(UploadStackManager uploadStackManager) {
        // Convert SubmissionOffer to PostSubmissionOffer
        PostSubmissionOffer postSubmissionOffer = mSubmissionOffer.toPostSubmissionOffer();

        // Convert SubmissionProduct list to PostSubmissionProduct list
        List<PostSubmissionProduct> postSubmissionProducts = new ArrayList<>();
        if (mSubmissionProducts != null) {
            for (SubmissionProduct product : mSubmissionProducts) {
                postSubmissionProducts.add(product.toPostSubmissionProduct());
            }
        }

        // Convert Additional pictures
        List<PostProof> additionalPictures = new ArrayList<>();
        if (mAdditionalPicturesIds != null) {
            for (Long id : mAdditionalPicturesIds) {
                // Each id is looked up at conversion time, so the picture's upload info, step id
                // and group key as they stand at that moment go into the proof.
                Picture picture = uploadStackManager.getPicture(id);
                additionalPictures.add(picture.toPostProof());
            }
        }

        PostSurveyAnswer postSurveyAnswer = null;
        // A survey answer is sent only when at least one answer exists; a result with no answers
        // leaves the field null. getAnswers must not return null here.
        if (mSurveyResult != null && !mSurveyResult.getAnswers().isEmpty()) {
            postSurveyAnswer = PostSurveyAnswer.Companion.from(mSurveyResult);
        }

        // Create PostCoupon
        return new PostCoupon(
                postSubmissionOffer,
                postSubmissionProducts,
                mSubmissionOffer.getClippedAt(),
                additionalPictures,
                mSubmissionPartKey,
                postSurveyAnswer
        );
    }

    private String generatePartKey() {
        synchronized (Coupon.class) {
            // For example, if the last key was 1000 and two coupons are built while the clock
            // reads 1000, the first gets 1001 and the second gets 1002; once the clock reads 1500,
            // the next key is 1500.
            sLastPartKey = Math.max(System.currentTimeMillis(), sLastPartKey + 1);
            return String.valueOf(sLastPartKey);
        }
    }

    /**
     * Returns false as soon as any error carries this coupon's part key; an empty list yields
     * true.
     */
    public boolean isValid(List<ApiErrorObject> errorObjects) {
        for (ApiErrorObject error: errorObjects) {
            if (error.getSubmissionPartKey().equals(mSubmissionPartKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins, in list order, the human messages of every error that matches this part key; returns
     * an empty string when none match.
     */
    public String getErrorHumanMessage(List<ApiErrorObject> errorObjects) {
        StringBuilder finalHumanMessage = new StringBuilder();
        for (ApiErrorObject error: errorObjects) {
            if (error.getSubmissionPartKey().equals(mSubmissionPartKey)) {
                // The separator goes only between messages, so the result never starts or ends
                // with a newline.
                if (finalHumanMessage.length() != 0) {
                    finalHumanMessage.append("\n");
                }
                finalHumanMessage.append(error.getHumanMessage());
            }
        }
        return finalHumanMessage.toString();
    }
}
