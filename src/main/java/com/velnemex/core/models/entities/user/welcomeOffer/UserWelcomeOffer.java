/*
 * Gson-mapped wrapper holding the offer read from the "granted_offer" key, marked required for
 * validation. Unlike CheckedWelcomeOffer, it also lets callers replace the offer through a setter.
 */
package com.velnemex.core.models.entities.user.welcomeOffer;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

public class UserWelcomeOffer extends BaseEntity {


    @SerializedName("granted_offer")
    @IValidate.RequiredField
    WelcomeOffer mWelcomeOffer;


    public WelcomeOffer getWelcomeOffer() {
        return mWelcomeOffer;
    }

    public void setWelcomeOffer(WelcomeOffer welcomeOffer) {
        this.mWelcomeOffer = welcomeOffer;
    }


}
