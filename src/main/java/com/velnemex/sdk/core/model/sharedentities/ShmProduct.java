/*
 * A product identified by id and barcode, plus a name. The name is transient, so Gson skips it,
 * yet writeToParcel and the parcel constructor still carry it. toSubmissionProduct copies all
 * three values into a SubmissionProduct.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.core.model.submission.SubmissionProduct;

public class ShmProduct implements Parcelable {

    @SerializedName("id")
    private Long mId;
    @SerializedName("barcode")
    private String mBarcode;
    /**
     * transient excludes the name from Gson, so a product parsed from JSON has a null name.
     */
    private transient String mName;

    public ShmProduct(Long id, String barcode, String name) {
        mId = id;
        mBarcode = barcode;
        mName = name;
    }

    /**
     * Only the barcode is set; id and name stay null.
     */
    public ShmProduct(String barcode) {
        mBarcode = barcode;
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getBarcode() {
        return mBarcode;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id distinct from a real value.
        dest.writeValue(this.mId);
        dest.writeString(this.mBarcode);
        dest.writeString(this.mName);
    }

    protected ShmProduct(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mBarcode = in.readString();
        this.mName = in.readString();
    }

    public static final Parcelable.Creator<ShmProduct> CREATOR = new Parcelable.Creator<ShmProduct>() {
        @Override
        public ShmProduct createFromParcel(Parcel source) {
            return new ShmProduct(source);
        }

        @Override
        public ShmProduct[] newArray(int size) {
            return new ShmProduct[size];
        }
    };
    //endregion

    public SubmissionProduct toSubmissionProduct() {
        return new SubmissionProduct(mId, mBarcode, mName);
    }
}
