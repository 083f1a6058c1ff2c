/*
 * Lists payment methods, each with a recommended flag and a tracking name.
 */
package com.velnemex.core.models.entities.user.payment

enum class PaymentKind(val recommended: Boolean = false, val trackingName: String) {
    PAYPAL(recommended = true, trackingName = "paypal"),
    /**
     * SEPA and BACS share the tracking name bank.
     */
    SEPA(recommended = false, trackingName = "bank"),
    BACS(recommended = false, trackingName = "bank"),
    CHARITY(recommended = false, trackingName = "charity"),
    UNKNOWN(recommended = false, trackingName = "unknown")
}
