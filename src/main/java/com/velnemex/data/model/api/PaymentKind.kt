package com.velnemex.data.model.api

/**
 * Only PAYPAL is flagged as recommended.
 */
enum class PaymentKind(val recommended: Boolean, val trackingName: String) {
  PAYPAL(true, "paypal"),
  /**
   * SEPA and BACS share the tracking name "bank".
   */
  SEPA(false, "bank"),
  BACS(false, "bank"),
  CHARITY(false, "charity"),
  VENMO(false, "venmo"),
  UNKNOWN(false, "unknown")
}
