/*
 * Contract for a sharing screen: the presenter sends ShareData, an outline text plus one
 * ButtonData per offered channel, then calls a share method with the message, link or image URL
 * the chosen channel needs.
 */
package com.velnemex.features.commons.presenters

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.core.models.entities.share.Share

interface IShareView : IView {
    /**
     * Defaults give a transparent background and icon plus shared text and shadow colors, so only
     * title and click action are required.
     */
    data class ButtonData(
        @StringRes val title: Int,
        val clickAction: () -> Unit,
        @ColorRes val background: Int = android.R.color.transparent,
        @DrawableRes val icon: Int = android.R.color.transparent,
        @ColorRes val tint: Int = R.color.sharing_all_button_text_color,
        @ColorRes val shadowTint: Int = R.color.nisxp_shadow_primary
    )

    data class ShareData(val outLine: String, val buttonDataList: List<ButtonData>)

    fun goToBack()
    fun showContent(shareData: IShareView.ShareData)
    fun showError(throwable: Throwable)
    fun goToMoreSharingApps(share: Share)

    fun shareOnMessage(message: String)
    fun shareOnFacebook(link: String)
    fun shareOnFacebookMessenger(message: String)
    fun shareOnWhatsApp(message: String)
    fun shareOnInstagram(imageUrl: String)
}
