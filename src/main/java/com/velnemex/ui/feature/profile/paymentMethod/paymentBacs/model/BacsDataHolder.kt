/*
 * Holds a sort code and account number shared between components.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.model

interface BacsDataHolder {
    var sortCode: String
    var accountNumber: String
}
