/*
 * Keeps both fields in memory, starting as empty strings.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.model

class BacsDataHolderImpl : BacsDataHolder {
    override var sortCode = ""
    override var accountNumber = ""
}
