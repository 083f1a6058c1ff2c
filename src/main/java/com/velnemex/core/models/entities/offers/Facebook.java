/*
 * Holds image, content and heading strings mapped by Gson from keys of the same names, with only
 * heading marked required through IValidate. No accessors are declared.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class Facebook extends BaseEntity {

    @SerializedName("image") String mImage;
    @SerializedName("content") String mContent;
    @SerializedName("heading") @IValidate.RequiredField
    String mHeading;

}
