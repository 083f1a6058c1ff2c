package com.velnemex.helpers

import com.google.gson.reflect.TypeToken
import com.velnemex.core.models.entities.offers.UserFlag
import com.velnemex.core.models.entities.offers.UserFlagName
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.defaultGson
import io.reactivex.Observable

object UserFlagHelper : IUserFlagHelper {

    override val isOnlineCashbackActivated: Boolean
        get() {
            val userFlag = getUserFlag(UserFlagName.ONLINE_CASHBACK)

            // A flag missing from the stored list counts as not activated.
            return userFlag != null && userFlag.isActivated
        }

    override val isOnlineCashbackActivatedObservable: Observable<Boolean>
        get() = getUserFlagActivatedObservable(UserFlagName.ONLINE_CASHBACK)

    override val userFlags: List<UserFlag>
        get() {
            // Reads and parses the stored JSON on every access; nothing is cached here.
            val userFlagJson = ApplicationStore.getInstance().dataStore.userFlagsJson.get() as String
            return parseUserFlags(userFlagJson)
        }

    private fun parseUserFlags(userFlagJson: String): List<UserFlag> {
        // The TypeToken keeps the List<UserFlag> element type that erasure would otherwise hide
        // from Gson.
        val type = object : TypeToken<List<UserFlag>>() {}.type
        return defaultGson.fromJson(userFlagJson, type)
    }

    private fun getUserFlag(name: UserFlagName): UserFlag? {
        val userFlags = userFlags
        return findUserFlag(userFlags, name)
    }

    private fun findUserFlag(userFlags: List<UserFlag>, name: UserFlagName): UserFlag? {
        return userFlags.firstOrNull { it.name == name }
    }

    /**
     * Emits on each stored JSON change, but distinctUntilChanged drops updates that leave this
     * flag's state unchanged.
     */
    private fun getUserFlagActivatedObservable(name: UserFlagName): Observable<Boolean> {
        return ApplicationStore.getInstance().dataStore.userFlagsJson.asObservable()
            .map { userFlagsJson -> parseUserFlags(userFlagsJson) }
            .map { userFlags ->
                val flagName = findUserFlag(userFlags, name)
                flagName != null && flagName.isActivated
            }
            .distinctUntilChanged()
    }
}
