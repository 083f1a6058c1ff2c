/*
 * Models a cashback history read from JSON by Gson, with each property bound to the snake_case key
 * in its SerializedName annotation. The response has three optional sections: metadata with a
 * coupon count, a dashboard of amounts, and a list of activities. Activity is a sealed class with
 * Coupon, Operation and Unknown subtypes. Gson cannot create an abstract sealed class by itself,
 * so the activity list can only be read by a Gson instance that knows how to pick the subtype for
 * each element.
 */
package com.velnemex.core.models.entities.onlineretail

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import java.util.Date

/**
 * All three sections are nullable, so callers must handle a response where any of them is absent.
 */
data class OnlineCashbackHistory(
    @SerializedName(value = "metadata") val metadata: MetaData?,
    @SerializedName(value = "dashboard") val dashboard: Dashboard?,
    @SerializedName(value = "activities") val activities: List<Activity>?
) {
    data class MetaData(
        @SerializedName(value = "coupons_count") val couponsCount: Int
    )

    /**
     * Each Float amount comes with a display string already formatted by the server. Only the
     * remaining amount, its text and the confirmation text are nullable.
     */
    data class Dashboard(
        @SerializedName(value = "provisioned_amount") val provisionedAmount: Float,
        @SerializedName(value = "provisioned_amount_formatted") val provisionedAmountFormatted: String,
        @SerializedName(value = "forecasted_amount") val forecastedAmount: Float,
        @SerializedName(value = "forecasted_amount_formatted") val forecastedAmountFormatted: String,
        @SerializedName(value = "total_amount") val totalAmount: Float,
        @SerializedName(value = "total_amount_formatted") val totalAmountFormatted: String,
        @SerializedName(value = "remaining_amount") val remainingAmount: Float?,
        @SerializedName(value = "remaining_amount_formatted") val remainingAmountFormatted: String?,
        @SerializedName(value = "request_payment_confirmation_text") val requestPaymentConfirmationText: String?
    )

    sealed class Activity {
        /**
         * The Date fields are parsed with whatever date format the Gson instance is set up with.
         */
        data class Coupon(
            @SerializedName(value = "id") val id: Long,
            @SerializedName(value = "submitted_at") val submittedAt: Date,
            @SerializedName(value ="amount_formatted") val amountFormatted: String,
            @SerializedName(value = "merchant") val merchant: Merchant,
            @SerializedName(value = "coupon_status") val status: Status,
            @SerializedName(value = "forecasted_accepted_at") val forecastedAcceptedAt: Date?
        ) : Activity() {
            /**
             * If the status string matches none of these names, Gson yields null even though the
             * property is declared non-null.
             */
            enum class Status {
                @SerializedName(value = "merchant_acknowledged")
                MERCHANT_ACKNOWLEDGED,
                @SerializedName(value = "merchant_accepted")
                MERCHANT_ACCEPTED,
                @SerializedName(value = "merchant_refused")
                MERCHANT_REFUSED,
                @SerializedName(value = "admin_paid")
                ADMIN_PAID
            }

            /**
             * Merchant is the only class here whose fields carry RequiredField and that extends
             * BaseEntity.
             */
            data class Merchant(
                @IValidate.RequiredField @SerializedName(value = "external_ref") val externalRef: String,
                @IValidate.RequiredField @SerializedName(value = "name") val name: String,
                @IValidate.RequiredField @SerializedName(value = "image_url") val imageUrl: String
            ) : BaseEntity()
        }

        data class Operation(
            @SerializedName(value = "id") val id: Long,
            @SerializedName(value = "requested_at") val requestedAt: Date,
            @SerializedName(value = "operation_status") val status: Status,
            @SerializedName(value = "amount_formatted") val amountFormatted: String
        ) : Activity() {
            enum class Status {
                @SerializedName(value = "payment_pending")
                PAYMENT_PENDING,
                @SerializedName(value = "payment_done")
                PAYMENT_DONE
            }
        }

        /**
         * Unknown has no fields, so it can stand for an activity entry that is neither a coupon
         * nor an operation.
         */
        object Unknown : Activity()
    }
}
