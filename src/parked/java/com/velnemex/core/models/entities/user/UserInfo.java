/*
 * User profile record whose package-private fields Gson fills from snake_case JSON keys and
 * UserInfo$$Parcelable copies across parcels. Most fields are plain strings exposed through
 * getters and setters. Some getters convert the raw text on each call: role into UserRole, gender
 * into GenderType, birth date into Date, and preferred language key into MarketItem. Convenience
 * checks combine fields to report whether the profile, the payment mode and the newsletter
 * subscription are set.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;
import com.velnemex.core.models.entities.geofencing.Geofencing;
import com.velnemex.core.models.entities.user.payment.PaymentKind;
import com.velnemex.core.models.entities.user.payment.PaymentMode;
import com.velnemex.extensions.ServerExtensionsKt;

import java.util.Date;

import javax.annotation.Nullable;

import org.parceler.Parcel;

@Parcel
public class UserInfo extends BaseEntity {

    /**
     * Boxed Long, so it can be null; the parcel wrapper writes a -1 marker in that case.
     */
    @SerializedName("id") @IValidate.RequiredField
    Long mId;

    @SerializedName("first_name") @IValidate.RequiredField
    String mFirstName;

    @SerializedName("last_name") @IValidate.RequiredField
    String mLastName;

    @SerializedName("email") @IValidate.RequiredField
    String mEmail;

    @SerializedName("born_on")
    String mBornOn;

    @SerializedName("gender") @IValidate.RequiredField
    String mGender;

    /**
     * Raw role text; getRole converts it on each read instead of storing a UserRole.
     */
    @SerializedName("role") @IValidate.RequiredField
    String mRole;

    @SerializedName("referral_code") @IValidate.RequiredField
    String mReferralCode;

    @SerializedName("registered_at") @IValidate.RequiredField
    String mRegisteredAt;

    @SerializedName("newsletter_status") @IValidate.RequiredField
    NewsletterStatus mNewsletterStatus;

    @SerializedName("account")
    PaymentMode mPaymentMode;

    @SerializedName("facebook")
    FacebookInfo mFacebookInfo;

    @SerializedName("market")
    String mMarket;

    @SerializedName("preferred_language_key")
    String mPreferredLanguageKey;

    /**
     * A primitive, so a JSON payload without this key leaves it false.
     */
    @SerializedName("completed")
    boolean mCompleted;

    @SerializedName("dashboard") @IValidate.RequiredField
    Dashboard mDashboard;

    @SerializedName("geofencing")
    Geofencing mGeofencing;

    @SerializedName("registered_at_formatted") @IValidate.RequiredField
    String mRegisteredAtFormatted;

    /**
     * Converted on every call, so "Brand" gives BRAND, while null or unknown text such as "admin"
     * gives USER.
     */
    public UserRole getRole() {
        return UserRole.fromRole(mRole);
    }

    public void setRole(String role) {
        mRole = role;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * Null or empty text returns null without calling the converter; any other text goes to
     * toDateFromServerDateString.
     */
    public Date getBornOn() {
        if (mBornOn != null && !mBornOn.isEmpty())
            return ServerExtensionsKt.toDateFromServerDateString(mBornOn);
        return null;
    }

    public String getBornOnString() {
        return mBornOn;
    }

    public void setBornOn(String bornOn) {
        mBornOn = bornOn;
    }

    /**
     * Passes the raw string, including null, to GenderType.Companion.from.
     */
    public GenderType getGender() {
        return GenderType.Companion.from(mGender);
    }

    public String getGenderString() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getPreferredLanguageKey() {
        return mPreferredLanguageKey;
    }

    public void setPreferredLanguageKey(String preferredLanguageKey) {
        mPreferredLanguageKey = preferredLanguageKey;
    }

    /**
     * Derived on each call from the preferred language key through MarketItem.from.
     */
    public MarketItem getMarketItem() {
        return MarketItem.from(mPreferredLanguageKey);
    }

    public void setMarket(String market) {
        mMarket = market;
    }

    public String getReferralCode() {
        return mReferralCode;
    }

    public void setReferralCode(String referralCode) {
        mReferralCode = referralCode;
    }

    /**
     * May return null when no account object was parsed or set.
     */
    @Nullable
    public PaymentMode getPaymentMode() {
        return mPaymentMode;
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        mPaymentMode = paymentMode;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public void setCompleted(boolean completed) {
        mCompleted = completed;
    }

    public Geofencing getGeofencing() {
        return mGeofencing;
    }

    public void setGeofencing(Geofencing geofencing) {
        mGeofencing = geofencing;
    }

    public FacebookInfo getFacebookInfo() {
        return mFacebookInfo;
    }

    public void setFacebookInfo(FacebookInfo facebookInfo) {
        mFacebookInfo = facebookInfo;
    }

    public NewsletterStatus getNewsletterStatus() {
        return mNewsletterStatus;
    }

    public void setNewsletterStatus(NewsletterStatus newsletterStatus) {
        mNewsletterStatus = newsletterStatus;
    }

    public Dashboard getDashboard() {
        return mDashboard;
    }

    public String getRegisteredAt() {
        return mRegisteredAt;
    }

    public void setRegisteredAt(String registeredAt) {
        mRegisteredAt = registeredAt;
    }

    public String getRegisteredAtFormatted() {
        return mRegisteredAtFormatted;
    }

    public void setRegisteredAtFormatted(String registeredAtFormatted) {
        mRegisteredAtFormatted = registeredAtFormatted;
    }

    /**
     * Joins whichever names are non-null: ("Ann", null) gives "Ann", ("Ann", "Lee") gives "Ann
     * Lee", and both null gives null. Empty strings count as present, so ("", "Lee") gives " Lee".
     */
    public String getFormattedName() {
        if (mFirstName != null && mLastName == null) {
            return mFirstName;
        } else if (mFirstName == null && mLastName != null) {
            return mLastName;
        } else if (mFirstName != null && mLastName != null) {
            return mFirstName + " " + mLastName;
        } else {
            return null;
        }
    }

    /**
     * True only when first name, last name, gender and birth date are all non-null and non-empty;
     * email, role and the other fields are not checked.
     */
    public boolean hasProfileFilled() {
        return mFirstName != null && !mFirstName.isEmpty() &&
                mLastName != null && !mLastName.isEmpty() &&
                mGender != null && !mGender.isEmpty() &&
                mBornOn != null && !mBornOn.isEmpty();
    }

    /**
     * False when there is no payment mode or when its kind is PaymentKind.UNKNOWN.
     */
    public boolean hasPaymentMode() {
        return mPaymentMode != null && mPaymentMode.getPaymentKind() != PaymentKind.UNKNOWN;
    }

    public void setDashboard(Dashboard dashboard) {
        mDashboard = dashboard;
    }

    /**
     * A null status counts as not subscribed.
     */
    public boolean isSubscribedToNewsletter() {
        return mNewsletterStatus == NewsletterStatus.SUBSCRIBED;
    }
}
