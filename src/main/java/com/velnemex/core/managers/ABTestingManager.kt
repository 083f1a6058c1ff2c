/*
 * Serves A/B test flag values from Firebase Remote Config, with in-memory overrides taking
 * precedence. Each getter tries the override first, then the remote value converted safely, then
 * the caller's default. getSource reports which of these layers applies. Both refresh, once a
 * successful fetch has been activated, and overrideValue push true on the store's refreshABTesting
 * subject so that observers re-read their values.
 */
package com.velnemex.core.managers

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.velnemex.R
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.core.stores.ApplicationStore
import org.koin.core.component.KoinComponent

class ABTestingManager : IABTestingManager, KoinComponent {

    private val firebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Overrides live only in memory for this instance and are keyed by ABTestingKeys.key. The
     * class has no way to remove one, so an override persists for the life of the instance.
     */
    private val overriddenRemoteConfig: HashMap<String, Any> = hashMapOf()

    init {
        // Defaults from the bundled XML resource back any key the fetched config lacks; getSource
        // reports these as "local".
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun logIidToken(token: String) {
        Log.d("IID_TOKEN", token)
    }

    private fun printException(e: Exception) {
        e.printStackTrace()
    }

    override fun refresh() {
        // The listener is bound to the current activity, which must be non-null here. An
        // activity-scoped listener is dropped when that activity stops.
        val activity = SharedActivityContext.currentActivity
        // Fetch interval of 12 hours, in seconds
        firebaseRemoteConfig.fetch(43200L)
            .addOnCompleteListener(activity!!, OnCompleteListener { task: Task<Void>? ->
                if (task!!.isSuccessful) {
                    // Fetched values take effect only after activate. Observers are notified once
                    // activation completes, whether or not it succeeded.
                    firebaseRemoteConfig.activate().addOnCompleteListener {
                        ApplicationStore.getInstance().subjectBindingStore.refreshABTesting.onNext(true)
                    }
                } else {
                    task.exception?.printStackTrace()
                }
            })
    }

    override fun overrideValue(testingKey: ABTestingKeys, value: Any) {
        overriddenRemoteConfig[testingKey.key] = value
        ApplicationStore.getInstance().subjectBindingStore.refreshABTesting.onNext(true)
    }

    override fun getBoolean(testingKey: ABTestingKeys, defaultValue: Boolean): Boolean {
        val overriddenValue = overriddenRemoteConfig[testingKey.key]
        // Example: an override of the String "true" for a Boolean key fails the as? cast, so the
        // remote value is used instead.
        return overriddenValue as? Boolean
            ?: firebaseRemoteConfig[testingKey.key].asSafeBoolean()
            ?: defaultValue
    }

    override fun getString(testingKey: ABTestingKeys, defaultValue: String): String {
        val overriddenValue = overriddenRemoteConfig[testingKey.key]
        return overriddenValue as? String
            ?: firebaseRemoteConfig[testingKey.key].asSafeString()
            ?: defaultValue
    }

    override fun getLong(testingKey: ABTestingKeys, defaultValue: Long): Long {
        val overriddenValue = overriddenRemoteConfig[testingKey.key]
        // An Int override such as 5 fails the Long cast, because 5 is not 5L, so the lookup falls
        // through to the remote value.
        return overriddenValue as? Long
            ?: firebaseRemoteConfig[testingKey.key].asSafeLong()
            ?: defaultValue
    }

    override fun getSource(testingKey: ABTestingKeys): String {
        return when {
            // Any override reports "overridden", even one of the wrong type that the getters
            // ignore.
            overriddenRemoteConfig[testingKey.key] != null -> "overridden"

            else -> when (firebaseRemoteConfig[testingKey.key].source) {
                FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> CRITERIA_MATCHED
                FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> CRITERIA_DIDNT_MATCH
                else -> UNKNOWN_KEY
            }
        }
    }

    companion object {
        private const val CRITERIA_MATCHED = "remote"
        private const val CRITERIA_DIDNT_MATCH = "local"
        private const val UNKNOWN_KEY = "unknownKey"
    }
}
