/*
 * Scan rules for product selection: an error message, a remote flag, a matching method and the
 * allowed barcode formats. Gson reads these from snake_case keys, and the object is carried across
 * Android components as a Parcelable. isRemote combines the flag with the matching method, while
 * getRemote exposes the raw flag, which may be null.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShmProductSelectionScanInformation implements Parcelable {

    @SerializedName("error_message")
    String mErrorMessage;

    @SerializedName("remote")
    Boolean mRemote;

    @SerializedName("matching_method")
    ShmScanMatchingMethod mMatchingMethod;

    @SerializedName("code_type")
    List<String> mBarcodeFormatsAllowed;

    /**
     * The allowed barcode formats are not set here and stay null until setBarcodeFormatsAllowed is
     * called.
     */
    public ShmProductSelectionScanInformation(String error, ShmScanMatchingMethod matchingMethod, Boolean remote) {
        this.mErrorMessage = error;
        this.mMatchingMethod = matchingMethod;
        this.mRemote = remote;
    }

    private ShmProductSelectionScanInformation() {}

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public ShmScanMatchingMethod getMatchingMethod() {
        if (mMatchingMethod == null) return ShmScanMatchingMethod.UNKNOWN;
        return mMatchingMethod;
    }

    public Boolean getRemote() {
        return mRemote;
    }

    public boolean isRemote(){
        // Reads the raw field, not getMatchingMethod. Remote null with PREFIX gives true; remote
        // false with EXACT gives false; remote null with no method gives false.
        return (mRemote != null && mRemote) || mMatchingMethod == ShmScanMatchingMethod.PREFIX;
    }

    public List<String> getBarcodeFormatsAllowed() {
        return mBarcodeFormatsAllowed;
    }

    public void setBarcodeFormatsAllowed(List<String> barcodeFormatsAllowed) {
        this.mBarcodeFormatsAllowed = barcodeFormatsAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mRemote);
        // Ordinal with -1 for null; the Parcel constructor decodes in the same order: remote,
        // method, message, formats.
        dest.writeInt(this.mMatchingMethod == null ? -1 : this.mMatchingMethod.ordinal());
        dest.writeString(this.mErrorMessage);
        dest.writeStringList(this.mBarcodeFormatsAllowed);
    }

    protected ShmProductSelectionScanInformation(Parcel in) {
        this.mRemote = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmpMMatchingMethod = in.readInt();
        this.mMatchingMethod = tmpMMatchingMethod == -1 ? null : ShmScanMatchingMethod.values()[tmpMMatchingMethod];
        this.mErrorMessage = in.readString();
        // A null list written by writeStringList comes back as null here, unlike the refund steps
        // of ShmProductSelectionConfiguration.
        this.mBarcodeFormatsAllowed = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ShmProductSelectionScanInformation> CREATOR = new Parcelable.Creator<ShmProductSelectionScanInformation>() {
        @Override
        public ShmProductSelectionScanInformation createFromParcel(Parcel source) {
            return new ShmProductSelectionScanInformation(source);
        }

        @Override
        public ShmProductSelectionScanInformation[] newArray(int size) {
            return new ShmProductSelectionScanInformation[size];
        }
    };
}
