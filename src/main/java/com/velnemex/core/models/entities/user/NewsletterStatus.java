/*
 * Maps the newsletter subscription states that Gson reads from JSON. UNKNOWN has no
 * SerializedName, so Gson matches it only by its constant name.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

public enum NewsletterStatus {

    @SerializedName("subscribed")
    SUBSCRIBED,

    @SerializedName("subscribed_silent")
    SUBSCRIBED_SILENT,

    @SerializedName("unsubscribed")
    UNSUBSCRIBED,

    @SerializedName("unsubscribed_bounces")
    UNSUBSCRIBED_BOUNCES,

    @SerializedName("unsubscribed_deactivated")
    UNSUBSCRIBED_DEACTIVATED,

    @SerializedName("unsubscribed_inactive_user")
    UNSUBSCRIBED_INACTIVE_USER,

    UNKNOWN;
}
