package com.velnemex.helpers;

import android.content.Context;

import androidx.annotation.Nullable;

import com.appboy.Appboy;
import com.braze.models.outgoing.BrazeProperties;
import com.velnemex.VelnemexApplication;

public class BrazeHelper {

    /**
     * Private constructor for utils class
     */
    private BrazeHelper() {
        throw new IllegalStateException("Utility class");
    }

    @Nullable
    public static String getPushToken() {
        // The registration id can be null, for example when no push token has been obtained yet.
        Appboy appboy = Appboy.getInstance(VelnemexApplication.Companion.getAppContext());
        return appboy.getAppboyPushMessageRegistrationId();
    }

    /**
     * A method to help tracking user's journey with braze. Call this method to indicate that a
     * submission has been sent
     *
     * @param offerId offerId of the submission sent
     */
    public static void submissionSent(long offerId) {
        Context context = VelnemexApplication.Companion.getAppContext();

        BrazeProperties properties = new BrazeProperties();
        // The event name and the "offerId" key are the identifiers Braze records. Changing either
        // one logs a different event or property.
        properties.addProperty("offerId", offerId);

        Appboy.getInstance(context).logCustomEvent("offer_submitted_from_app", properties);
    }
}
