/*
 * Stores both values in plain mutable fields, with no validation applied.
 */
package com.velnemex.features.preferences.dataholders

class BacsDataHolderImpl : BacsDataHolder {
    override var sortCode: String = ""
    override var accountNumber: String = ""
}
