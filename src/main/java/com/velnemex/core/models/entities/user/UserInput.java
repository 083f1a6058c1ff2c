/*
 * Carries user credentials, either an email plus password or a Facebook token, together with a
 * market and a newsletter status. Gson maps the package-private fields to snake_case JSON keys,
 * and UserInput$$Parcelable copies all five of them across parcels.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserInput {

    @SerializedName("email")
    String mEmail;

    @SerializedName("password")
    String mPassword;

    @SerializedName("facebook_token")
    String mFacebookToken;

    @SerializedName("market")
    String mMarket;

    @SerializedName("newsletter_status")
    NewsletterStatus mNewsletterStatus;

    /**
     * No-argument constructor that the parcel reader calls before it assigns each field directly.
     */
    public UserInput() { }

    /**
     * The email form leaves the Facebook token null.
     */
    public UserInput(String email, String password, String market, NewsletterStatus newsletterStatus) {
        mEmail = email;
        mPassword = password;
        mMarket = market;
        mNewsletterStatus = newsletterStatus;
    }

    /**
     * The token form leaves email and password null, so a caller can pick either kind of
     * credential.
     */
    public UserInput(String facebookToken, String marketKey, NewsletterStatus newsletterStatus) {
        this.mFacebookToken = facebookToken;
        this.mMarket = marketKey;
        this.mNewsletterStatus = newsletterStatus;
    }

    /**
     * Leaves market and newsletter status null as well.
     */
    public UserInput(String facebookToken) {
        this(facebookToken, null, null);
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getFacebookToken() {
        return mFacebookToken;
    }

    public String getMarket() {
        return mMarket;
    }

    public NewsletterStatus getNewsletterStatus() {
        return mNewsletterStatus;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setFacebookToken(String facebookToken) {
        mFacebookToken = facebookToken;
    }

    public void setMarket(String market) {
        mMarket = market;
    }

    public void setNewsletterStatus(NewsletterStatus newsletterStatus) {
        mNewsletterStatus = newsletterStatus;
    }
}
