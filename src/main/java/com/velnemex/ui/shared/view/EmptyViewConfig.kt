/*
 * A sealed set of contents for EmptyView, each holding resource IDs for the image, message, button
 * text and optional joke text, plus the button's click listener. Offers, NetworkError and
 * LoyaltyCards fix every resource and take only a listener. CustomConfig lets the caller pick each
 * one. Image drawables come from the sparrow R, while texts and colours come from the app's R.
 */
package com.velnemex.ui.shared.view

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.sparrow.R

/**
 * A null jokeText makes EmptyView hide and clear its joke label. loaderBackgroundColor is applied
 * to the loader view. The three fixed presets keep the default colour.
 */
sealed class EmptyViewConfig(
    @DrawableRes val image: Int,
    @StringRes val messageText: Int,
    @StringRes val buttonText: Int,
    @StringRes val jokeText: Int?,
    val onClickListener: View.OnClickListener,
    @ColorRes val loaderBackgroundColor: Int = com.velnemex.R.color.common_text_on_primary
) {

    /**
     * This is the only fixed preset that shows a joke line.
     */
    class Offers(onclickListener: View.OnClickListener) : EmptyViewConfig(
        image = R.drawable.img_empty_store,
        messageText = com.velnemex.R.string.offer_list_empty_label,
        jokeText = com.velnemex.R.string.offer_list_empty_joke_label,
        buttonText = com.velnemex.R.string.common_try_again_button,
        onClickListener = onclickListener
    )

    class NetworkError(onclickListener: View.OnClickListener) : EmptyViewConfig(
        image = R.drawable.img_empty_no_connection_error,
        messageText = com.velnemex.R.string.webview_network_error_label,
        jokeText = null,
        buttonText = com.velnemex.R.string.common_try_again_button,
        onClickListener = onclickListener
    )

    class LoyaltyCards(onclickListener: View.OnClickListener) : EmptyViewConfig(
        image = R.drawable.img_empty_loyalty_card,
        messageText = com.velnemex.R.string.loyalty_cards_list_empty_label,
        jokeText = null,
        buttonText = com.velnemex.R.string.common_try_again_button,
        onClickListener = onclickListener
    )

    /**
     * The default image is the same as in NetworkError. jokeTextRes has no default, so the caller
     * must pass null explicitly to leave out the joke.
     */
    class CustomConfig(
        @DrawableRes imageRes: Int = R.drawable.img_empty_no_connection_error,
        @StringRes messageTextRes: Int,
        @StringRes jokeTextRes: Int?,
        @StringRes buttonTextRes: Int,
        @ColorRes loaderBackgroundColorRes: Int = com.velnemex.R.color.common_text_on_primary,
        onClickListener: View.OnClickListener
    ) : EmptyViewConfig(
        image = imageRes,
        messageText = messageTextRes,
        buttonText = buttonTextRes,
        jokeText = jokeTextRes,
        onClickListener = onClickListener,
        loaderBackgroundColor = loaderBackgroundColorRes
    )
}
