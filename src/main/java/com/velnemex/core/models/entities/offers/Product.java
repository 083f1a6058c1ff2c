/*
 * Read-only product model with an id, barcode and name filled by Gson from JSON. Only the id is
 * marked IValidate.RequiredField, and it is a boxed Long, so it can be null.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;

import org.parceler.Parcel;

@Parcel
public class Product {
    @SerializedName("id")
    @IValidate.RequiredField
    Long mId;

    @SerializedName("barcode")
    String mBarcode;

    @SerializedName("name")
    String mName;

    public Long getId() {
        return mId;
    }

    public String getBarcode() {
        return mBarcode;
    }

    public String getName() {
        return mName;
    }
}
