/*
 * Turns one JSON activity record into an OnlineCashbackHistory.Activity for Gson. The
 * "object_type" string picks the "coupon" or "operation" branch, which reads the matching nested
 * object. Dates, the merchant and the statuses are handed to the Gson context, so their own
 * registered adapters shape them. Every path returns a value and never null: a null or non-object
 * element, a missing context, an unrecognised type, an invalid merchant or one of the caught parse
 * errors all yield Activity.Unknown. Only the caught parse errors are reported through the
 * injected IExceptionLogger; the other Unknown cases return silently.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import java.lang.reflect.Type
import java.util.Date

internal class OnlineCashbackActivityDeserializer(private val exceptionLogger: IExceptionLogger) :
        JsonDeserializer<OnlineCashbackHistory.Activity> {

    /**
     * The element chain short-circuits. A null json or a JSON array, primitive or null element
     * skips the let block, and the elvis at the end turns that into Unknown.
     */
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): OnlineCashbackHistory.Activity =
            json
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.let { rootObject ->
                        if (context == null) {
                            // Without a context the nested dates, merchant and statuses cannot be
                            // deserialized, so the record becomes Unknown rather than a partly
                            // built value.
                            OnlineCashbackHistory.Activity.Unknown
                        } else {
                            try {
                                // A missing "object_type" makes get return null, so the asString
                                // call throws NullPointerException, which the catch logs. A
                                // present but unrecognised value, such as the "unknown" tag the
                                // serializer writes, reaches the else branch and returns Unknown
                                // with no log.
                                when (rootObject["object_type"].asString) {
                                    "coupon" -> {
                                        // If "coupon" is absent, a JSON null or not an object,
                                        // this throws and the whole record becomes Unknown. Each
                                        // read below is required in the same way, except the
                                        // forecast date, which is read as nullable.
                                        val couponObject = rootObject["coupon"].asJsonObject
                                        val id = couponObject["id"].asLong
                                        val submittedAt =
                                                context.deserialize<Date>(
                                                        couponObject["submitted_at"],
                                                        Date::class.java
                                                )
                                        val amountFormatted =
                                                couponObject["amount_formatted"]
                                                        .asString
                                        val merchant =
                                                context.deserialize<
                                                        OnlineCashbackHistory.Activity.Coupon.Merchant>(
                                                        couponObject["merchant"],
                                                        OnlineCashbackHistory.Activity.Coupon.Merchant::class.java
                                                )
                                        val couponStatus =
                                                context.deserialize<
                                                        OnlineCashbackHistory.Activity.Coupon.Status>(
                                                        couponObject["coupon_status"],
                                                        OnlineCashbackHistory.Activity.Coupon.Status::class.java
                                                )
                                        // The serializer leaves this key out when the value is
                                        // null, and here it is read into a nullable Date.
                                        val forecastedAcceptedAt =
                                                context.deserialize<Date?>(
                                                        couponObject["forecasted_accepted_at"],
                                                        Date::class.java
                                                )

                                        // Validity is checked only after every field has been
                                        // read. A parse error in any field therefore takes
                                        // precedence over an invalid merchant, and an invalid
                                        // merchant discards an otherwise complete coupon.
                                        val merchantIsValid = merchant.isValid()

                                        if (merchantIsValid) {
                                            OnlineCashbackHistory.Activity.Coupon(
                                                    id,
                                                    submittedAt,
                                                    amountFormatted,
                                                    merchant,
                                                    couponStatus,
                                                    forecastedAcceptedAt
                                            )
                                        } else {
                                            OnlineCashbackHistory.Activity.Unknown
                                        }
                                    }
                                    "operation" -> {
                                        // Operations have no merchant check and no optional field,
                                        // so once all four reads succeed the result is always an
                                        // Operation.
                                        val operationObject = rootObject["operation"].asJsonObject
                                        val id = operationObject["id"].asLong
                                        val requestedAt =
                                                context.deserialize<Date>(
                                                        operationObject["requested_at"],
                                                        Date::class.java
                                        )
                                        val status =
                                                context.deserialize<
                                                        OnlineCashbackHistory.Activity.Operation
                                                                .Status>(
                                                        operationObject["operation_status"],
                                                        OnlineCashbackHistory.Activity.Operation.Status::class.java
                                                )
                                        val amountFormatted =
                                                operationObject["amount_formatted"]
                                                        .asString

                                        OnlineCashbackHistory.Activity.Operation(
                                                id,
                                                requestedAt,
                                                status,
                                                amountFormatted
                                        )
                                    }
                                    else -> OnlineCashbackHistory.Activity.Unknown
                                }
                            } catch (e: Exception) {
                                // NullPointerException (for example from a missing key),
                                // ClassCastException and the errors Gson's getters throw for a
                                // JSON null or a mistyped value are logged and mapped to Unknown.
                                // Any other exception reaches the Gson caller.
                                when (e) {
                                    is NullPointerException, is ClassCastException, is UnsupportedOperationException, is IllegalStateException, is NumberFormatException -> {
                                        exceptionLogger.logException(e)
                                        // Example:
                                        // {"object_type":"coupon","coupon":{"id":"abc",...}} makes
                                        // asLong throw NumberFormatException. That exception is
                                        // logged here, and the caller receives Unknown instead of
                                        // an exception.
                                        OnlineCashbackHistory.Activity.Unknown
                                    }
                                    else -> throw e
                                }
                            }
                        }
                    }
                    ?: OnlineCashbackHistory.Activity.Unknown
}
