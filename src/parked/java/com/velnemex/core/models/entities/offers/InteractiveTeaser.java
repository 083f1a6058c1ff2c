/*
 * Holds a URL and HTML content for a teaser, read by Gson from the url and html_content keys,
 * built from a DbTeaserInteractive database record, and parcelled through
 * InteractiveTeaser$$Parcelable.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.database.offers.DbTeaserInteractive;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class InteractiveTeaser extends BaseEntity
{
    @Expose
    @SerializedName("url")
    @IValidate.RequiredField
    String mUrl;

    @Expose
    @SerializedName("html_content")
    String mHtmlContent;

    /**
     * Builds a new instance carrying just the record's URL and HTML content, set through the
     * setters.
     */
    public static InteractiveTeaser fromDbTeaserInteractive(DbTeaserInteractive dbInteractive)
    {
        InteractiveTeaser interactive = new InteractiveTeaser();

        interactive.setUrl(dbInteractive.getUrl());
        interactive.setHtmlContent(dbInteractive.getHtmlContent());

        return interactive;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public void setUrl(String mUrl)
    {
        this.mUrl = mUrl;
    }

    public String getHtmlContent()
    {
        return mHtmlContent;
    }

    public void setHtmlContent(String mHtmlContent)
    {
        this.mHtmlContent = mHtmlContent;
    }

    /**
     * False for null or an empty string, but true for whitespace-only content such as " ", since
     * only isEmpty is checked.
     */
    public boolean isHtmlValid()
    {
        return mHtmlContent != null && !mHtmlContent.isEmpty();
    }
}
