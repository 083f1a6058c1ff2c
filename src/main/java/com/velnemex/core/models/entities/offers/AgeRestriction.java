/*
 * Carries an offer's age restriction (minimum age, a type string and a recheck period), mapped by
 * Gson from min_age, type and recheck_period, each marked required.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class AgeRestriction extends BaseEntity {

    @Expose @SerializedName("min_age") @IValidate.RequiredField
    Integer mMinAge;
    @Expose @SerializedName("type") @IValidate.RequiredField
    String mType;
    @Expose @SerializedName("recheck_period") @IValidate.RequiredField
    Integer mRecheckPeriod;

    /**
     * This getter and getRecheckPeriod unbox an Integer, so the field must be non-null. A null
     * value throws NullPointerException.
     */
    public int getMinAge() {
        return mMinAge;
    }

    public String getType() {
        return mType;
    }

    public int getRecheckPeriod() {
        return mRecheckPeriod;
    }

}
