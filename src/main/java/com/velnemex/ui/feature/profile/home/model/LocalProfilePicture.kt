/*
 * Picks a stock profile picture drawable, using the user id to choose one of three images per
 * gender and a single neutral image for any other gender.
 */
package com.velnemex.ui.feature.profile.home.model

import com.velnemex.data.model.api.GenderType
import com.velnemex.sparrow.R

enum class LocalProfilePicture(val pictureRes: Int) {
    ALPHA_1(R.drawable.img_man_green),
    ALPHA_2(R.drawable.img_man_yellow),
    ALPHA_3(R.drawable.img_man_red),

    FEMALE_1(R.drawable.img_woman_green),
    FEMALE_2(R.drawable.img_woman_yellow),
    FEMALE_3(R.drawable.img_woman_pink),

    NEUTRAL(R.drawable.img_neutral_pink)
    ;

    companion object {
        fun fromUserId(gender: GenderType, id: Long?): LocalProfilePicture {
            // Floor modulo, so the result is always in 0..2
            val pictureId: Int? = id?.mod(3)

            // Negative ids still map into range, for example -1 mod 3 gives 2.
            return when {
                gender == GenderType.MALE && pictureId == 1 -> ALPHA_1
                gender == GenderType.MALE && pictureId == 2 -> ALPHA_2
                // Reached when the remainder is 0 or the id is null; for example, male id 9 gives
                // 9 mod 3 = 0, so ALPHA_3.
                gender == GenderType.MALE -> ALPHA_3

                gender == GenderType.FEMALE && pictureId == 1 -> FEMALE_1
                gender == GenderType.FEMALE && pictureId == 2 -> FEMALE_2
                gender == GenderType.FEMALE -> FEMALE_3
                else -> NEUTRAL
            }
        }
    }


}
