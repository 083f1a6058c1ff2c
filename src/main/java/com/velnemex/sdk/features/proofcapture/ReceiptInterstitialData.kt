package com.velnemex.sdk.features.proofcapture

import androidx.annotation.StringRes
import com.velnemex.sdk.features.proofcapture.presenter.CashBackTutorialStep

/**
 * A data class holding data needed to build up the receipt interstitial screen.
 */
data class ReceiptInterstitialData(
    val buttonType: ButtonType,
    val tutorialSteps: List<CashBackTutorialStep>,
) {
    /**
     * A sealed interface representing different types of buttons for a given purchase receipt interstitial screen.
     */
    sealed interface ButtonType {
        @get:StringRes
        val mainActionButtonResId: Int

        /**
         * The button type that represents an activation action.
         * @property mainActionButtonResId String resource used by the button.
         */
        data class Activation(
            @StringRes override val mainActionButtonResId: Int,
        ) : ButtonType

        /**
         * The button type that represents a receipt action.
         *
         * @property mainActionButtonResId String resource used by the button.
         * @property showSkipReceipt Whether the receipt purchase page should display a "Skip" option.
         */
        data class Receipt(
            @StringRes override val mainActionButtonResId: Int,
            val showSkipReceipt: Boolean,
        ) : ButtonType
    }
}
