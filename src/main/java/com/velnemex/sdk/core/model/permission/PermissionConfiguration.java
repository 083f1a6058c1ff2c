/*
 * Copies the values of one PermissionConfigurationType into a Parcelable object, so they can
 * travel in a Parcel between Android components. The public constructor resolves every value at
 * construction time, including both button texts. The Parcel constructor and writeToParcel move
 * the same six fields in the same order. After construction only the description resource can
 * change.
 */
package com.velnemex.sdk.core.model.permission;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class PermissionConfiguration implements Parcelable {

    /**
     * Android calls CREATOR to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<PermissionConfiguration> CREATOR = new Creator<PermissionConfiguration>() {
        @Override
        public PermissionConfiguration createFromParcel(Parcel in) {
            return new PermissionConfiguration(in);
        }

        @Override
        public PermissionConfiguration[] newArray(int size) {
            return new PermissionConfiguration[size];
        }
    };
    private int mRequestCode;
    private String mPermissionId;
    @StringRes
    private int mDescriptionResId;
    @StringRes
    private int mButtonTextResId;
    @StringRes
    private int mButtonRationaleTextResId;
    @DrawableRes
    private int mButtonIconResId;

    public PermissionConfiguration(PermissionConfigurationType configurationType) {
        mRequestCode = configurationType.getRequestCode();
        mPermissionId = configurationType.getPermissionId();
        mDescriptionResId = configurationType.getDescriptionResId(false);
        mButtonTextResId = configurationType.getButtonTextResId(false);
        // Both button texts are fetched now, the normal one with false and the rationale one with
        // true; for CAMERA on a device without camera hardware both are 0.
        mButtonRationaleTextResId = configurationType.getButtonTextResId(true);
        mButtonIconResId = configurationType.getButtonIconResId();
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public String getPermissionId() {
        return mPermissionId;
    }

    public int getDescriptionResId() {
        return mDescriptionResId;
    }

    public void setDescriptionResId(@StringRes int descriptionResId) {
        mDescriptionResId = descriptionResId;
    }

    /**
     * Chooses between the two stored texts without consulting the type again.
     */
    public int getButtonTextResId(boolean isRationale) {
        return isRationale ? mButtonRationaleTextResId : mButtonTextResId;
    }

    public int getButtonIconResId() {
        return mButtonIconResId;
    }

    // Parcelable implementation

    protected PermissionConfiguration(Parcel in) {
        // Reads must follow the order used by writeToParcel exactly: one int, one string, then
        // four ints. Reordering either side would assign values to the wrong fields.
        mRequestCode = in.readInt();
        mPermissionId = in.readString();
        mDescriptionResId = in.readInt();
        mButtonTextResId = in.readInt();
        mButtonRationaleTextResId = in.readInt();
        mButtonIconResId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRequestCode);
        dest.writeString(mPermissionId);
        dest.writeInt(mDescriptionResId);
        dest.writeInt(mButtonTextResId);
        dest.writeInt(mButtonRationaleTextResId);
        dest.writeInt(mButtonIconResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
