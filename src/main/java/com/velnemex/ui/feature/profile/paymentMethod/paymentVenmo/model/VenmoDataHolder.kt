/*
 * Declares the two phone number fields that the Venmo payment form reads and writes.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model

interface VenmoDataHolder {
    var phoneNumber: String
    var confirmPhoneNumber: String
}
