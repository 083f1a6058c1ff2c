/*
 * Declares a mutable holder for a sort code and an account number.
 */
package com.velnemex.features.preferences.dataholders

interface BacsDataHolder {
    var sortCode: String
    var accountNumber: String
}
