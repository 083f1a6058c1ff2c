/*
 * A fluent builder that collects a clipped offer, its products, extra picture ids, the barcode
 * scanned first and a survey result. build converts these into a Coupon made of a SubmissionOffer
 * and SubmissionProducts. The offer must be set before build, because build reads it without a
 * null check. The lists are stored and passed on by reference, not copied.
 */
package com.velnemex.sdk.core.model.scan;

import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.core.model.sharedentities.ShmProduct;
import com.velnemex.sdk.core.model.submission.Coupon;
import com.velnemex.sdk.core.model.submission.SubmissionOffer;
import com.velnemex.sdk.core.model.submission.SubmissionProduct;
import com.velnemex.sdk.features.survey.model.SurveyResult;
import com.velnemex.sdk.helpers.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponBuilder {
    private ShmOffer offer;
    private List<ShmProduct> products;
    private List<Long> additionalPicturesIds;
    private String mInitialBarcode;
    private SurveyResult mSurveyResult;

    public ShmOffer getOffer() {
        return offer;
    }

    public CouponBuilder setOffer(ShmOffer offer) {
        this.offer = offer;
        return this;
    }

    public List<ShmProduct> getProducts() {
        return products;
    }

    public CouponBuilder setProducts(List<ShmProduct> products) {
        this.products = products;
        return this;
    }

    public CouponBuilder setAdditionalPicturesIds(List<Long> additionalPicturesIds) {
        this.additionalPicturesIds = additionalPicturesIds;
        return this;
    }

    public String getInitialBarcode() {
        return mInitialBarcode;
    }

    public CouponBuilder setInitialBarcode(String initialBarcode) {
        mInitialBarcode = initialBarcode;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so this call cannot sit inside a chain.
     */
    public void setSurveyResult(SurveyResult surveyResult) {
        mSurveyResult = surveyResult;
    }

    public List<Long> getAdditionalPicturesIds() {
        return additionalPicturesIds;
    }

    /**
     * Builds a new Coupon on each call. The clip date is formatted through DateHelper. The picture
     * ids and the survey result are passed on as they are, including null.
     */
    public Coupon build() {
        SubmissionOffer subOffer = new SubmissionOffer(offer.getIdentifier());
        subOffer.setClippedAt(DateHelper.getFormattedDate(offer.getClippedAt()));
        subOffer.setTitle(offer.getTitle());
        List<SubmissionProduct> subProducts = new ArrayList<>();

        // A null product list falls back to a single product made only from the initial barcode.
        // An empty list gives no products at all, not that fallback.
        if (products != null) {
            for (ShmProduct product : products) {
                subProducts.add(new SubmissionProduct(product.getId(), product.getBarcode(), product.getName()));
            }
        } else {
            subProducts.add(new SubmissionProduct(mInitialBarcode));
        }
        return new Coupon(subOffer, subProducts, additionalPicturesIds, mSurveyResult);
    }
}
