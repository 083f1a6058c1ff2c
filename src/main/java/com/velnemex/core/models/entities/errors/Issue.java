/*
 * Records one detail string with the date PropertiesFactoryHelper.getCurrentDate() returns when
 * the instance is created; Gson serializes them under the keys details and date.
 */
package com.velnemex.core.models.entities.errors;

import com.google.gson.annotations.SerializedName;
import com.velnemex.helpers.PropertiesFactoryHelper;

import java.util.Date;

public class Issue {

    @SerializedName("details") String mDetails;
    @SerializedName("date") Date mDate = PropertiesFactoryHelper.getCurrentDate();

    public Issue(String details) {
        mDetails = details;
    }

    public String getDetails() {
        return mDetails;
    }

}
