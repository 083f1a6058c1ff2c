/*
 * Plain data holder for a user profile that Gson fills from JSON, using the key in each
 * @SerializedName annotation rather than the field name. The getters and setters only read and
 * write fields, with no checks or conversion. Dates and codes stay as the strings received, and
 * the "dashboard" key fills a nested Dashboard object.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

public class ProfileInfo {

	@SerializedName("email")
	private String mEmail;

	@SerializedName("first_name")
	private String mFirstName;

	@SerializedName("last_name")
	private String mLastName;

	@SerializedName("gender")
	private String mGender;

	/**
	 * Kept as the raw string from the payload; no date parsing happens in this class.
	 */
	@SerializedName("born_on")
	private String mBornOn;

	@SerializedName("country")
	private String mCountry;

	@SerializedName("preferred_language_key")
	private String mPreferredLanguageKey;

	/**
	 * The Java field name is spelled differently from the JSON key "referral_code"; renaming the
	 * field or its accessors does not change the wire format, because Gson uses the annotation.
	 */
	@SerializedName("referral_code")
	private String mReferalCode;

	@SerializedName("account")
	private String mAccount;

	@SerializedName("fb_photo")
	private String mFbPhoto;

	/**
	 * Being a primitive, this and the other boolean fields read false when the key is missing from
	 * the JSON, since Gson only sets the keys it finds.
	 */
	@SerializedName("fb_auto_publish")
	private boolean mFbAutoPublish;

	@SerializedName("facebook_integration")
	private boolean mFacebookIntegration;

	@SerializedName("role")
	private String mRole;

	@SerializedName("account_number")
	private String mAccountNumber;

	/**
	 * Filled as a nested object; it stays null when the payload has no "dashboard" key.
	 */
	@SerializedName("dashboard")
	private Dashboard mDashboard;

	/**
	 * Both the raw and the formatted registration values come from the payload, and nothing here
	 * derives one from the other, so updating one leaves the other unchanged.
	 */
	@SerializedName("registered_at")
	private String mRegisteredAt;

	@SerializedName("registered_at_formatted")
	private String mRegisteredAtFormatted;

	/**
	 * Maps the "paypal_connect_migration_needed" key; the shorter field name does not affect what
	 * Gson reads or writes.
	 */
	@SerializedName("paypal_connect_migration_needed")
	private boolean mPayPalMigrationNeeded;

	@SerializedName("completed")
	private boolean mCompleted;

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public void setFirstName(String firstName) {
		this.mFirstName = firstName;
	}

	public String getLastName() {
		return mLastName;
	}

	public void setLastName(String lastName) {
		this.mLastName = lastName;
	}

	public String getGender() {
		return mGender;
	}

	public void setGender(String gender) {
		this.mGender = gender;
	}

	public String getBornOn() {
		return mBornOn;
	}

	public void setBornOn(String bornOn) {
		this.mBornOn = bornOn;
	}

	public String getCountry() {
		return mCountry;
	}

	public void setCountry(String country) {
		this.mCountry = country;
	}

	public String getPreferredLanguageKey() {
		return mPreferredLanguageKey;
	}

	public void setPreferredLanguageKey(String preferredLanguageKey) {
		this.mPreferredLanguageKey = preferredLanguageKey;
	}

	public String getReferalCode() {
		return mReferalCode;
	}

	public void setReferalCode(String referalCode) {
		this.mReferalCode = referalCode;
	}

	public String getAccount() {
		return mAccount;
	}

	public void setAccount(String account) {
		this.mAccount = account;
	}

	public String getFbPhoto() {
		return mFbPhoto;
	}

	public void setFbPhoto(String fbPhoto) {
		this.mFbPhoto = fbPhoto;
	}

	public boolean isFbAutoPublish() {
		return mFbAutoPublish;
	}

	public void setFbAutoPublish(boolean fbAutoPublish) {
		this.mFbAutoPublish = fbAutoPublish;
	}

	public boolean isFacebookIntegration() {
		return mFacebookIntegration;
	}

	public void setFacebookIntegration(boolean facebookIntegration) {
		this.mFacebookIntegration = facebookIntegration;
	}

	public String getRole() {
		return mRole;
	}

	public void setRole(String role) {
		this.mRole = role;
	}

	public String getAccountNumber() {
		return mAccountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.mAccountNumber = accountNumber;
	}

	public void setDashboard(Dashboard dashboard) {
		this.mDashboard = dashboard;
	}

	public Dashboard getDashboard() {
		return mDashboard;
	}

	public String getRegisteredAt() {
		return mRegisteredAt;
	}

	public void setRegisteredAt(String registeredAt) {
		this.mRegisteredAt = registeredAt;
	}

	public String getRegisteredAtFormatted() {
		return mRegisteredAtFormatted;
	}

	public void setRegisteredAtFormatted(String registeredAtFormatted) {
		this.mRegisteredAtFormatted = registeredAtFormatted;
	}

	public boolean isPayPalMigrationNeeded() {return mPayPalMigrationNeeded;}

	public void setPayPalMigrationNeeded(boolean payPalMigrationNeeded) {
		mPayPalMigrationNeeded = payPalMigrationNeeded;
	}

	public boolean isCompleted() {
		return mCompleted;
	}

	public void setCompleted(boolean completed) {
		this.mCompleted = completed;
	}

}
