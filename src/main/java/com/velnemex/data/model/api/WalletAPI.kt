package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class that represents a wallet object as sent by the api
 */
@Serializable
@Parcelize
data class WalletAPI(
    /**
     * The wallet's balance (float value)
     */
    val balance: Float,

    /**
     * The wallet's formatted balance
     */
    @SerialName("balance_formatted")
    val balanceFormatted: String,

    /**
     * The balance currency
     */
    val currency: String,

    /**
     * The wallet's threshold
     */
    val threshold: Float,

    /**
     * The formatted threshold
     */
    @SerialName("threshold_formatted")
    val thresholdFormatted: String,

    /**
     * The remaining amount to threshold
     */
    @SerialName("remaining_amount")
    val remainingAmount: Float,

    /**
     * The formatted remaining amount
     */
    @SerialName("remaining_amount_formatted")
    val remainingAmountFormatted: String
) : Parcelable
