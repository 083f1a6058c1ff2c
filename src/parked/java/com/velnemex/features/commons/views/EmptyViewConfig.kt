/*
 * Sealed set of resource bundles describing what an empty or error screen shows: image, message,
 * button label, optional joke text, click action and loader background colour, with three fixed
 * variants plus a fully custom one.
 */
package com.velnemex.features.commons.views

import android.view.View.OnClickListener
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R

/**
 * Fields hold Android resource ids; a null jokeText means the variant has no joke line, and
 * loaderBackgroundColor defaults to R.color.nisxp_white_binary.
 */
sealed class EmptyViewConfig
(val image: Int, val messageText: Int, val buttonText: Int, val jokeText: Int?, val onClickListener: OnClickListener, @ColorRes val loaderBackgroundColor: Int = R.color.nisxp_white_binary)
{
    class Offers(onclickListener: OnClickListener) : EmptyViewConfig(R.drawable.ic_cactus, R.string.offer_list_empty_label, R.string.offer_list_empty_refresh_button, R.string.offer_list_empty_joke_label, onclickListener)
    {
    }

    class LoyaltyCards(onclickListener: OnClickListener) : EmptyViewConfig(R.drawable.ic_empty_loyalty, R.string.loyalty_cards_list_empty_label, R.string.common_error_alert_retry_button, null, onclickListener)
    {
    }

    class NetworkError(onclickListener: OnClickListener) : EmptyViewConfig(R.drawable.img_network_error, R.string.webview_network_error_label, R.string.common_error_alert_retry_button, null, onclickListener)
    {
    }

    // Parameter order differs from the parent's: buttonTextRes comes after jokeTextRes here, but
    // is passed before it to the parent.
    class CustomConfig(@DrawableRes imageRes: Int = R.drawable.img_network_error, @StringRes messageTextRes: Int, @StringRes jokeTextRes: Int?, @StringRes buttonTextRes: Int, @ColorRes loaderBackgroundColorRes: Int = R.color.nisxp_white_binary, onClickListener: OnClickListener) : EmptyViewConfig(imageRes, messageTextRes, buttonTextRes, jokeTextRes, onClickListener, loaderBackgroundColorRes)
}
