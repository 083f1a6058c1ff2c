/*
 * Reads a market code and a language from the JSON keys market and language. It has no setters, so
 * its values come only from deserialization.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

public class Market {


    @SerializedName("market")
    private String mMarketCode;

    @SerializedName("language")
    private String mLanguage;

    public String getMarketCode() {
        return this.mMarketCode;
    }

    public String getLanguage() {
        return this.mLanguage;
    }

}
