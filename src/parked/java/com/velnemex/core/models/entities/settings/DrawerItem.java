package com.velnemex.core.models.entities.settings;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.entities.notifications.Deeplink;
import com.velnemex.core.models.entities.ui.DrawerIcon;
import com.velnemex.helpers.DeepLinkHelper;

public class DrawerItem
{
    /**
     * The boxed Integer fields stay null when their JSON keys are absent, so callers of getRank
     * must handle null.
     */
    @SerializedName("id")
    Integer mId;

    @SerializedName("icon")
    DrawerIcon mIcon;

    @SerializedName("label")
    String mLabel;

    @SerializedName("rank")
    Integer mRank;

    @SerializedName("deeplink")
    String mDeeplink;

    /**
     * The raw "deeplink" string is parsed again on every call. The result is not cached.
     */
    public Deeplink getDeeplink()
    {
        return DeepLinkHelper.INSTANCE.deepLinkFromUrl(mDeeplink, null);
    }

    public DrawerIcon getIcon()
    {
        return mIcon;
    }

    public String getLabel()
    {
        return mLabel;
    }

    public Integer getRank()
    {
        return mRank;
    }
}
