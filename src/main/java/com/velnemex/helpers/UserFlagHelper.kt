/*
 * Tells whether the online cashback user flag is on by reading a JSON list of flags from shared
 * preferences and parsing it with Gson. The synchronous check reads and parses on every call. The
 * observable check runs each emitted preference value through the same parse and lookup. Both
 * resolve SharedPreferences through Koin, so Koin must be started before either is used.
 */
package com.velnemex.helpers

import com.google.gson.reflect.TypeToken
import com.velnemex.core.models.entities.offers.UserFlag
import com.velnemex.core.models.entities.offers.UserFlagName
import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.velnemex.core.stores.SharedPreferencesKeys
import com.velnemex.extensions.defaultGson
import io.reactivex.Observable
import org.koin.java.KoinJavaComponent

object UserFlagHelper : IUserFlagHelper {

    // The flags' JSON as the older DataStore read it, "[]" until the server sends some.
    private val userFlagsJson
        get() = RxSharedPreferences.create(KoinJavaComponent.get(SharedPreferences::class.java))
            .getString(SharedPreferencesKeys.USER_FLAGS.keyName, "[]")

    override fun isOnlineCashbackActivated(): Boolean {
        val userFlag = getUserFlag(UserFlagName.ONLINE_CASHBACK)

        // A flag missing from the list counts as not activated.
        return userFlag != null && userFlag.isActivated
    }

    override fun isOnlineCashbackActivatedObservable(): Observable<Boolean> =
        getUserFlagActivatedObservable(UserFlagName.ONLINE_CASHBACK)

    override fun getUserFlags(): List<UserFlag> {
        val userFlagJson = userFlagsJson.get()
        return parseUserFlags(userFlagJson)
    }

    private fun parseUserFlags(userFlagJson: String): List<UserFlag> {
        // The anonymous TypeToken subclass keeps the generic List<UserFlag> type at runtime, which
        // a plain class literal would lose.
        val type = object : TypeToken<List<UserFlag>>() {}.type
        // Malformed JSON makes Gson throw. The error reaches synchronous callers directly and ends
        // the observable stream with an error.
        return defaultGson.fromJson(userFlagJson, type)
    }

    private fun getUserFlag(name: UserFlagName): UserFlag? {
        val userFlags = getUserFlags()
        return findUserFlag(userFlags, name)
    }

    private fun findUserFlag(userFlags: List<UserFlag>, name: UserFlagName): UserFlag? {
        // If a name appears more than once, only the first entry decides.
        return userFlags.firstOrNull { it.name == name }
    }

    /**
     * The preference observable emits the current value on subscribe and again on each change.
     * distinctUntilChanged drops emissions where only other flags changed.
     */
    private fun getUserFlagActivatedObservable(name: UserFlagName): Observable<Boolean> {
        return userFlagsJson.asObservable()
            .map { userFlagsJson -> parseUserFlags(userFlagsJson) }
            .map { userFlags ->
                val userFlag = findUserFlag(userFlags, name)
                userFlag != null && userFlag.isActivated
            }
            .distinctUntilChanged()
    }
}
