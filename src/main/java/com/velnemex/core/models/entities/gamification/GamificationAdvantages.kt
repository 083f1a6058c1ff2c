/*
 * Parcelable bundle of advantage texts and a reward list, where writeToParcel and CREATOR must
 * share one field order: intro, reward count, each reward, outro, warning.
 */
package com.velnemex.core.models.entities.gamification

import android.os.Parcel
import android.os.Parcelable

data class GamificationAdvantages(
    val intro: String?,
    val rewards: List<GamificationReward>,
    val outro: String?,
    val warning: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamificationAdvantages> =
            object : Parcelable.Creator<GamificationAdvantages> {
                override fun createFromParcel(parcel: Parcel): GamificationAdvantages {
                    return GamificationAdvantages(
                        intro = parcel.readString(),
                        rewards = mutableListOf<GamificationReward>().also {
                            // Reads the count written by writeToParcel, then rebuilds that many
                            // rewards from the same parcel in sequence, so a count of 0 yields an
                            // empty list.
                            repeat(parcel.readInt()) { _ -> it.add(GamificationReward.CREATOR.createFromParcel(parcel)) }
                        },
                        outro = parcel.readString(),
                        warning = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GamificationAdvantages?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intro)
        parcel.writeInt(rewards.size)
        // Each reward writes itself inline, so two rewards appear as the int 2 followed by both
        // rewards' fields before outro.
        rewards.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(outro)
        parcel.writeString(warning)
    }
}
