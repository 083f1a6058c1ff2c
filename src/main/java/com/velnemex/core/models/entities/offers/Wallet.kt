/*
 * Holds a wallet's clip state, its expiry, hidden and clip-deadline dates, and a clippable flag,
 * all nullable and mutable for Gson and Parceler. override merges in another instance's non-null
 * values. isClippable works out from the flag, the deadline and the current date whether clipping
 * is open now.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.helpers.PropertiesFactoryHelper
import java.util.Date
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Wallet @ParcelConstructor constructor(
    @SerializedName("clipped")
    var _clipped: Boolean?,
    @SerializedName("expired_at")
    var expiredAt: Date?,
    @SerializedName("hidden_at")
    var hiddenAt: Date?,
    @JvmField
    @SerializedName("clippable")
    var clippable: Boolean?,
    @SerializedName("clippable_before")
    var clippableBefore: Date?
) : BaseEntity() {
    
    /**
     * Every field starts as null.
     */
    constructor() : this(null, null, null, null, null)
    
    /**
     * Each non-null field of source replaces this one's, null fields keep the current value, and a
     * null source changes nothing.
     */
    fun override(source: Wallet?) {
        if (source != null) {
            source.clippable?.let { this.clippable = it }
            source.clippableBefore?.let { this.clippableBefore = it }
            source.hiddenAt?.let { this.hiddenAt = it }
            source.expiredAt?.let { this.expiredAt = it }
            // Read from _clipped, not isClipped(), so a source with _clipped == null keeps this
            // wallet's value.
            source._clipped?.let { setClipped(it) }
        }
    }
    
    /**
     * True only when clippable is true and the current date from PropertiesFactoryHelper is
     * strictly before clippableBefore. With the flag true and a deadline one hour ahead this gives
     * true, while a null flag or a null deadline gives false.
     */
    fun isClippable(): Boolean {
        val currentDate = PropertiesFactoryHelper.getCurrentDate()
        val clippable = this.clippable
        return if (clippable != null && clippable) {
            val clippableBefore = this.clippableBefore
            if (clippableBefore != null) {
                currentDate.before(clippableBefore)
            } else {
                false
            }
        } else {
            false
        }
    }
    
    /**
     * A null _clipped reads as false, so this never returns null despite the nullable type.
     */
    fun isClipped(): Boolean? {
        return _clipped ?: false
    }

    fun setClipped(isClipped: Boolean?): kotlin.Unit {
        this._clipped = isClipped
    }
}
