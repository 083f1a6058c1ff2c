/*
 * Lists rule categories; each annotation tells Gson which lowercase JSON value maps to the
 * constant.
 */
package com.velnemex.core.models.entities.gamification

import com.google.gson.annotations.SerializedName

enum class GamificationRuleType {
   @SerializedName("acquisition")
   ACQUISITION,
   @SerializedName("retention")
   RETENTION,
   UNKNOWN;
}
