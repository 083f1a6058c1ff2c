/*
 * Models one gamification rule as Gson reads it: its tracked events, a repetition target and the
 * repetitions completed so far. From these fields it derives the rule type, whether the rule is
 * done and a progress ratio. Parcelable is written by hand, so writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.velnemex.core.models.entities.gamification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GamificationRule(
   val key: String,
   val label: String,
   @SerializedName("tracking_events") val trackingEvents: List<String>,
   val repetitions: Int,
   val period: Int?,
   @SerializedName("type") private val typeString: String,
   val completedRepetitions: Int = 0,
) : Parcelable {
   /**
    * Uppercases the raw type and compares it with each constant name, so "retention" gives
    * RETENTION and any unmatched string gives UNKNOWN.
    */
   fun getRuleType(): GamificationRuleType {
      return enumValues<GamificationRuleType>().firstOrNull {
         it.name == typeString.uppercase()
      } ?: GamificationRuleType.UNKNOWN
   }

   fun isDone(): Boolean {
      return completedRepetitions >= repetitions
   }

   /**
    * Not clamped: 5 of 4 repetitions gives 1.25, while 3 of 4 gives 0.75.
    */
   fun getProgress(): Float {
      return completedRepetitions.toFloat() / repetitions
   }

   override fun describeContents(): Int = 0

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(key)
      parcel.writeString(label)
      parcel.writeStringList(trackingEvents)
      parcel.writeInt(repetitions)
      // Nullable period: presence flag, then the value when present
      if (period != null) {
         parcel.writeInt(1)
         parcel.writeInt(period)
      } else {
         parcel.writeInt(0)
      }
      parcel.writeString(typeString)
      parcel.writeInt(completedRepetitions)
   }

   companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<GamificationRule> {
         // Reads fields in exactly the written order; the flag int decides whether an int for
         // period follows.
         override fun createFromParcel(parcel: Parcel): GamificationRule {
            return GamificationRule(
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.createStringArrayList()!!,
               parcel.readInt(),
               if (parcel.readInt() == 0) null else parcel.readInt(),
               parcel.readString()!!,
               parcel.readInt(),
            )
         }

         override fun newArray(size: Int): Array<GamificationRule?> {
            return arrayOfNulls(size)
         }
      }
   }
}
