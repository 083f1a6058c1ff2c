/*
 * Wallet holds a wallet's clip state: whether it is clipped, whether it can be clipped and until
 * when, its expiry and hiding dates, and an activation state read through a custom enum
 * serializer. override merges another wallet's non-null values into this one. isClippable checks
 * the clippable flag and its deadline against the current date from PropertiesFactoryHelper.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import com.velnemex.core.json.kotlinx.EnumSerializer
import com.velnemex.helper.PropertiesFactoryHelper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Wallet (

    @SerialName("clipped")
    var _clipped: Boolean? = null,

    @SerialName("expired_at")
    @Serializable(with = DateSerializer::class)
    var expiredAt: Date? = null,

    @SerialName("hidden_at")
    @Serializable(with = DateSerializer::class)
    var hiddenAt: Date? = null,

    @SerialName("clippable")
    @JvmField
    var clippable: Boolean? = null,

    @SerialName("clippable_before")
    @Serializable(with = DateSerializer::class)
    var clippableBefore: Date? = null,

    @SerialName("activation_state")
    var activationState: ActivationState? = null

) : BaseEntity() {

    // Copies every non-null value of the given wallet onto this one.
    fun override(overrideWallet: Wallet?) {
        if (overrideWallet == null) return
        overrideWallet.clippable?.let { this.clippable = it }
        overrideWallet.clippableBefore?.let { this.clippableBefore = it }
        overrideWallet.expiredAt?.let { this.expiredAt = it }
        overrideWallet.hiddenAt?.let { this.hiddenAt = it }
        // Read from _clipped, not isClipped(), so a wallet with no clipped value keeps this one's.
        overrideWallet._clipped?.let { setClipped(it) }
    }

    /**
     * Returns true only when clippable is true, clippableBefore is set and the current date is
     * strictly before it; a null flag or a null deadline gives false.
     */
    fun isClippable(): Boolean {
        val currentDate = PropertiesFactoryHelper.getCurrentDate()
        var currentClippable = false
        if (clippable == true) {
            // Copied to a local value so the smart cast holds on the mutable property.
            val nullableClippableBefore = clippableBefore
            if (nullableClippableBefore != null) {
                currentClippable = currentDate.before(nullableClippableBefore)
            }
        }
        return currentClippable
    }

    fun isClipped(): Boolean? {
        // A missing value reads as false, so callers never get null even though the return type is
        // nullable.
        return this._clipped ?: false
    }

    fun setClipped(value: Boolean?) {
        _clipped = value
    }

    @Serializable(with = ActivationStateSerializer::class)
    enum class ActivationState {
        EXECUTING, ERROR
    }

    private class ActivationStateSerializer : EnumSerializer<Wallet.ActivationState>(ActivationState::class)

}
