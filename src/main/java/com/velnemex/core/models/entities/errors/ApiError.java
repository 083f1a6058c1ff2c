/*
 * Holds a message, a human-readable message and a code that Gson fills from the keys message,
 * human_message and code; the fields are package-private so ApiError$$Parcelable can read and
 * write them directly.
 */
package com.velnemex.core.models.entities.errors;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ApiError {

    @SerializedName("message") String mMessage;
    @SerializedName("human_message") String mHumanMessage;
    @SerializedName("code") String mCode;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public String getHumanMessage() {
        return mHumanMessage;
    }

    public void setHumanMessage(String humanMessage) {
        this.mHumanMessage = humanMessage;
    }

}
