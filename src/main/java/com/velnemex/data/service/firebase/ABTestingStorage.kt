/*
 * Reads A/B testing values from Firebase Remote Config, with in-memory overrides on top and
 * bundled XML defaults underneath. refresh uses the age of the last fetch to choose between
 * reusing stored values and fetching and activating new ones, then signals through refreshed and
 * the shared refreshABTesting subject. Each typed getter checks overrides first, then Remote
 * Config, then the caller's default. getSource reports which of these layers a key resolves from.
 */
package com.velnemex.data.service.firebase

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.di.ApplicationStore
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ABTestingStorage : ABTestingStorageContract, KoinComponent {
    /**
     * BehaviorSubject replays its last emission, so late subscribers still see a completed
     * refresh.
     */
    override val refreshed: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()

    //region Properties
    private val firebaseRemoteConfig = Firebase.remoteConfig
    private val trackingHelper: TrackingHelperContract by inject()
    /**
     * Held only in memory; an entry wins in a getter only when its type matches that getter.
     */
    private val overriddenRemoteConfig = HashMap<String, Any>()
    //endregion

    //region Init
    init {
        // Bundled defaults mean keys that were never fetched still resolve to values with the
        // default source.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }
    //endregion

    //region Refresh
    override fun refresh() {
        // Emits at once when a fetch time above -1 is recorded, so subscribers can use activated
        // values before any new fetch.
        if (firebaseRemoteConfig.info.fetchTimeMillis > -1) refreshed.onNext(Unit)

        val refreshInterval = AppConfig.RemoteConfig.refreshInterval

        // Age of the last fetch in seconds; for example, 1,200,000 ms ago gives 1200, and with an
        // interval of 3600 the stored values are reused.
        val delta = (System.currentTimeMillis() - firebaseRemoteConfig.info.fetchTimeMillis)/1000
        Log.v(this::class.simpleName, "Remote config refresh: interval=$refreshInterval, delta=$delta")

        //If interval is not exceeded, no fetching
        if (refreshInterval >= delta) {
            logRemoteValues("Stored entry")
            ApplicationStore.subjectBindingStore.refreshABTesting.onNext(true)
        } else {
            //Otherwise fetching new values
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = refreshInterval
            }

            // fetchAndActivate runs only after the settings are applied, so the new minimum
            // interval governs this fetch.
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings).continueWith {
                firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener {task ->
                        if (task.isSuccessful) {
                            logRemoteValues("Remote entry")
                            refreshed.onNext(Unit)
                            ApplicationStore.subjectBindingStore.refreshABTesting.onNext(true)
                        } else {
                            // Failures are only tracked; neither subject emits, so listeners keep
                            // the previously activated values.
                            val error = ABTestingStorageException(task.exception ?: UnknownError("task.exception is null"))
                            trackingHelper.logEvent(TrackingEventType.Error.FirebaseRemoteConfigError(error))
                            task.exception?.printStackTrace()
                        }
                    }
            }
        }
    }
    //endregion

    //region Overridden values
    override fun overrideValue(testingKey: ABTestingKeysContract, value: Any) {
        overriddenRemoteConfig[testingKey.key] = value

        // Notifies listeners so the override takes effect without a fetch.
        ApplicationStore.subjectBindingStore.refreshABTesting.onNext(true)
    }
    //endregion

    //region Booleans
    override fun getBoolean(testingKey: ABTestingBoolKeys, defaultValue: Boolean): Boolean {
        return (overriddenRemoteConfig[testingKey.key] as? Boolean)
            ?: firebaseRemoteConfig[testingKey.key].asSafeBoolean()
            ?: defaultValue
    }
    //endregion

    //region Strings
    override fun getString(testingKey: ABTestingStringKeys, defaultValue: String): String {
        return (overriddenRemoteConfig[testingKey.key] as? String)
            ?: firebaseRemoteConfig[testingKey.key].asSafeString()
            ?: defaultValue
    }
    //endregion

    //region Groups
    override fun getGroup(testingKey: ABTestingGroupKeys, defaultValue: ABTestingGroupKeys.Group): ABTestingGroupKeys.Group {
        val groupString = (overriddenRemoteConfig[testingKey.key] as? String)
            ?: firebaseRemoteConfig[testingKey.key].asSafeString()
        if (groupString == null) return defaultValue

        // Matches on the string value, not the enum name: "variant_control" gives CONTROL, and an
        // unrecognised string falls back to defaultValue.
        return ABTestingGroupKeys.Group.values().firstOrNull {it.value == groupString} ?: defaultValue
    }
    //endregion

    //region Numbers
    override fun getLong(testingKey: ABTestingNumberKeys, defaultValue: Long): Long {
        // An override must be a Long: a boxed Int such as 5 fails the cast, so the Remote Config
        // value is used instead.
        return (overriddenRemoteConfig[testingKey.key] as? Long)
            ?: firebaseRemoteConfig[testingKey.key].asSafeLong()
            ?: defaultValue
    }
    //endregion

    //region Source
    override fun getSource(testingKey: ABTestingKeysContract): String {
        // Reports "overridden" whenever the key is in the map, even if its stored type makes the
        // getter ignore it.
        return if (overriddenRemoteConfig.containsKey(testingKey.key)) {
            "overridden"
        } else {
            return when (firebaseRemoteConfig[testingKey.key].source) {
                FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> "unknownKey"
                FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> "local"
                FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> "remote"
                else -> "unknownKey"
            }
        }
    }
    //endregion

    //region Log remote values
    private fun logRemoteValues(prefix: String) {
    }
    //endregion

}
