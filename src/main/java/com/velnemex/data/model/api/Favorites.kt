/*
 * Serializable favourite state that maps snake_case JSON keys onto fields, decoding dates with
 * DateSerializer and the activation state with an enum serializer. It works out whether an item
 * can be favourited from the clippable flag and its deadline. It exposes a favourite flag backed
 * by _clipped, and override merges the non-null fields of another instance.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import com.velnemex.core.json.kotlinx.EnumSerializer
import com.velnemex.helper.PropertiesFactoryHelper
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Favorites(
    @SerialName("clipped") var _clipped: Boolean? = null,
    @SerialName("expired_at") @Serializable(with = DateSerializer::class)
    var expiredAt: Date? = null,
    @SerialName("hidden_at") @Serializable(with = DateSerializer::class)
    var hiddenAt: Date? = null,
    @JvmField var clippable: Boolean? = null,
    @SerialName("clippable_before") @Serializable(with = DateSerializer::class)	var clippableBefore: Date? = null,
    @SerialName("activation_state") var activationState: ActivationState? = null
) : BaseEntity() {

    val canBeAddedToFavorites: Boolean
        get() {
            val currentDate = PropertiesFactoryHelper.getCurrentDate()
            // True only when clippable is exactly true and now is strictly before clippableBefore;
            // a null deadline yields false.
            return clippable == true && clippableBefore?.let { currentDate.before(it) } == true
        }

    /**
     * Reads false when _clipped is null, and storing null still reads as false.
     */
    var isFavorite: Boolean?
        get() = _clipped ?: false
        set(value) {
            _clipped = value
        }

    @Serializable(with = ActivationStateSerializer::class)
    enum class ActivationState {
        EXECUTING, ERROR
    }

    private class ActivationStateSerializer : EnumSerializer<ActivationState>(ActivationState::class)

    fun override(overrideFavorites: Favorites?) {
        /**
         * Leaves this instance unchanged for a null source; otherwise non-null source values
         * overwrite, so source nulls never clear fields.
         */
        if (overrideFavorites == null) return
        overrideFavorites.clippable?.let { clippable = it }
        overrideFavorites.clippableBefore?.let { clippableBefore = it }
        overrideFavorites.expiredAt?.let { expiredAt = it }
        overrideFavorites.hiddenAt?.let { hiddenAt = it }
        overrideFavorites._clipped?.let { _clipped = it }
    }
}
