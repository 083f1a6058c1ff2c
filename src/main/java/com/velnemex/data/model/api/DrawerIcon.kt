/*
 * Lists drawer icons, each tied to a drawable resource, and sends their JSON handling through a
 * private EnumSerializer subclass.
 */
package com.velnemex.data.model.api

import androidx.annotation.DrawableRes
import com.velnemex.core.json.kotlinx.EnumSerializer
import com.velnemex.sparrow.R
import kotlinx.serialization.Serializable

@Serializable(with = DrawerIconSerializer::class)
enum class DrawerIcon(@DrawableRes val imageResId: Int) {
    WELCOME(R.drawable.ic_gift),
    REFERRAL(R.drawable.ic_referral),
    SETTINGS(R.drawable.ic_gear),
    HELP(R.drawable.ic_user_headset),
    VELNEMEX_CLUB(R.drawable.ic_trophy),
    /**
     * UNKNOWN holds resource id 0, which Android treats as no resource.
     */
    UNKNOWN(imageResId = 0);
}

private class DrawerIconSerializer : EnumSerializer<DrawerIcon>(
    DrawerIcon::class)
