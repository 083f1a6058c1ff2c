/*
 * Writes an OnlineCashbackHistory.Activity back in the layout OnlineCashbackActivityDeserializer
 * reads: a root object with an "object_type" tag and, for coupons and operations, a nested object
 * under "coupon" or "operation". Dates, the merchant and the statuses go through the Gson context,
 * so their own adapters shape them. Ids and formatted amounts are written directly as properties.
 * A null source yields a null element.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import java.lang.reflect.Type

internal class OnlineCashbackActivitySerializer :
        JsonSerializer<OnlineCashbackHistory.Activity> {

    override fun serialize(
            src: OnlineCashbackHistory.Activity?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            val activityObject = JsonObject()

            // Unknown gets only the "unknown" tag. Reading that back falls to the deserializer's
            // else branch and gives Unknown again.
            when (it) {
                is OnlineCashbackHistory.Activity.Coupon -> {
                    activityObject.addProperty("object_type", "coupon")

                    JsonObject()
                            .apply {
                                addProperty(
                                        "id",
                                        it.id
                                )
                                // With a null context this argument is null, and Gson's
                                // JsonObject.add stores a JSON null for it, so the key is still
                                // written with a null value.
                                add(
                                        "submitted_at",
                                        context?.serialize(it.submittedAt)
                                )
                                addProperty(
                                        "amount_formatted",
                                        it.amountFormatted
                                )
                                add(
                                        "merchant",
                                        context?.serialize(it.merchant)
                                )
                                // The key names here and under "operation_status" must match the
                                // names the deserializer reads, or the round trip ends in Unknown.
                                add(
                                        "coupon_status",
                                        context?.serialize(it.status)
                                )
                                // Leaving the key out keeps a missing forecast date missing in the
                                // JSON. All the other context-serialized fields are added even
                                // when their value is null.
                                if (null != it.forecastedAcceptedAt)
                                    add(
                                            "forecasted_accepted_at",
                                            context?.serialize(it.forecastedAcceptedAt)
                                    )
                            }
                            .also { couponObject -> activityObject.add("coupon", couponObject) }
                }
                is OnlineCashbackHistory.Activity.Operation -> {
                    activityObject.addProperty("object_type", "operation")

                    JsonObject()
                            .apply {
                                addProperty("id", it.id)
                                add(
                                        "requested_at",
                                        context?.serialize(it.requestedAt)
                                )
                                add(
                                        "operation_status",
                                        context?.serialize(it.status)
                                )
                                addProperty(
                                        "amount_formatted",
                                        it.amountFormatted
                                )
                            }
                            .also { operationObject ->
                                activityObject.add("operation", operationObject)
                            }
                }
                is OnlineCashbackHistory.Activity.Unknown ->
                        activityObject.addProperty("object_type", "unknown")
            }
            // By this point activityObject holds both the tag and the nested object, because also
            // attaches the child built in each branch.
            activityObject
        }
    }
}
