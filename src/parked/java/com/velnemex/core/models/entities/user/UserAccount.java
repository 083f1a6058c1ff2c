/*
 * Pairs an access token with a UserInfo profile, read from the JSON keys access_token and profile.
 * The empty constructor lets Parceler create an instance before filling its fields; the
 * two-argument one sets both at once.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserAccount {

    @SerializedName("access_token")
    String mAccessToken;

    @SerializedName("profile")
    UserInfo mUserInfo;


    public UserAccount() {
    }

    public UserAccount(String accessToken, UserInfo userInfo) {
        mAccessToken = accessToken;
        mUserInfo = userInfo;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
