/*
 * Holds the Venmo phone entries in memory, and both start as empty strings.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model

class VenmoDataHolderImpl : VenmoDataHolder {
    override var phoneNumber: String = ""
    override var confirmPhoneNumber: String = ""
}
