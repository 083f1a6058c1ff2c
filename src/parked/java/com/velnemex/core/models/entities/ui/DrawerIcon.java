/*
 * Maps drawer menu entries, which Gson reads from keys such as welcome or help, to the drawable
 * resource id shown for each. Each constant has a fixed id, exposed through getImageResId.
 */
package com.velnemex.core.models.entities.ui;

import com.google.gson.annotations.SerializedName;
import com.velnemex.R;

public enum DrawerIcon {

    @SerializedName("welcome")
    WELCOME(R.drawable.ic_drawer_welcome),

    @SerializedName("referral")
    REFERRAL(R.drawable.ic_drawer_referral),

    @SerializedName("settings")
    SETTINGS(R.drawable.ic_drawer_settings),

    @SerializedName("help")
    HELP(R.drawable.ic_drawer_help),

    @SerializedName("velnemex_club")
    VELNEMEX_CLUB(R.drawable.ic_drawer_velnemex_club);

    private final Integer mImageResId;

    DrawerIcon(final Integer imageResId) {
        this.mImageResId = imageResId;
    }

    public Integer getImageResId() {
        return mImageResId;
    }
}
