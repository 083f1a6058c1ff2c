/*
 * Gson-mapped wrapper that carries one welcome offer read from the "welcome_offer" JSON key. The
 * field is marked required for validation and can only be read.
 */
package com.velnemex.core.models.entities.user.welcomeOffer;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

public class CheckedWelcomeOffer extends BaseEntity {


    @SerializedName("welcome_offer")
    @IValidate.RequiredField
    WelcomeOffer mWelcomeOffer;


    public WelcomeOffer getWelcomeOffer() {
        return mWelcomeOffer;
    }

}
