/*
 * Holds five timestamps, read from JSON under snake_case names through DateSerializer. The derived
 * flags compare these dates with the current time on every read, so they pick up any earlier call
 * to override.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Lifecycle(
    @ValidateContract.RequiredField
    @Serializable(with = DateSerializer::class)
    @SerialName("displayed_at")
    var displayedAt: Date,
    @ValidateContract.RequiredField
    @Serializable(with = DateSerializer::class)
    @SerialName("opened_at")
    var openedAt: Date,
    @ValidateContract.RequiredField
    @Serializable(with = DateSerializer::class)
    @SerialName("near_closed_at")
    var nearClosedAt: Date,
    @ValidateContract.RequiredField
    @Serializable(with = DateSerializer::class)
    @SerialName("closed_at")
    var closedAt: Date,
    @ValidateContract.RequiredField
    @Serializable(with = DateSerializer::class)
    @SerialName("hidden_at")
    var hiddenAt: Date
) : BaseEntity() {
    // Replaces each date with the override's value when that value is set
    fun override(overrideLifecycle: LifecycleOverride?) {
        // A null override leaves all five dates unchanged.
        if (overrideLifecycle == null) return

        overrideLifecycle.displayedAt?.let {
            displayedAt = it
        }

        overrideLifecycle.openedAt?.let {
            openedAt = it
        }

        overrideLifecycle.nearClosedAt?.let {
            nearClosedAt = it
        }

        overrideLifecycle.closedAt?.let {
            closedAt = it
        }

        overrideLifecycle.hiddenAt?.let {
            hiddenAt = it
        }
    }

    val isComing: Boolean
        get() = openedAt.after(Date())

    /**
     * Example: opened yesterday, near-closing an hour ago and closing tomorrow gives isOpen and
     * isNearClosing both true.
     */
    val isNearClosing: Boolean
        get() = isOpen && nearClosedAt.before(Date()) && !isClosed

    /**
     * The comparison is strict, so at exactly closedAt this is still false.
     */
    val isClosed: Boolean
        get() = closedAt.before(Date())

    /**
     * True when openedAt is not after now and closedAt is not before now.
     */
    private val isOpen: Boolean
        get() = !isComing && !isClosed

}
