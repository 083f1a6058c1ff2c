/*
 * Groups an offer's detail parts (price, action and verify buttons, warning, conditions, date
 * conditions, outline, and map and social flags) as Gson maps them, with conditions and outline
 * marked required. Getters expose most parts, and override merges another Detail's warning into
 * this one.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class Detail extends BaseEntity {

    @SerializedName("price") Price mPrice;
    @SerializedName("action_button") ActionButton mActionButton;
    @SerializedName("verify_button") VerifyButton mVerifyButton;
    @SerializedName("warning") Warning mWarning;
    @SerializedName("conditions") @IValidate.RequiredField
    OfferCondition mConditions;
    @SerializedName("date_conditions") DateConditions mDateConditions;
    @SerializedName("outline") @IValidate.RequiredField
    TextOutline mOutline;
    @SerializedName("map") boolean mMap;
    @SerializedName("social") boolean mSocial;

    public Price getPrice() {
        return mPrice;
    }

    public boolean hasMap() {
        return mMap;
    }

    public OfferCondition getConditions() {
        return mConditions;
    }

    public Warning getWarning() {
        return mWarning;
    }

    public ActionButton getActionButton() {
        return mActionButton;
    }

    public TextOutline getOutline() {
        return mOutline;
    }

    public DateConditions getDateConditions() {
        return mDateConditions;
    }

    /**
     * A null argument changes nothing. With an existing warning the merge goes to
     * Warning.override; otherwise this Detail adopts the other's Warning by reference, so both
     * share it. No other field is touched.
     */
    public void override(Detail detail) {
        if (detail == null) return;

        if (mWarning != null) {
            mWarning.override(detail.getWarning());
        } else {
            mWarning = detail.getWarning();
        }
    }

}
