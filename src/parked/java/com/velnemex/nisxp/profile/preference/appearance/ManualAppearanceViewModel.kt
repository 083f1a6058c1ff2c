/*
 * Holds the appearance shown on the manual appearance screen. The value is loaded from the store
 * at construction and changed in memory by clicks. When the observed lifecycle stops, it is
 * written back to the store and sent as an analytics user property. The view model also exposes
 * the store's observable and an API-level flag.
 */
package com.velnemex.nisxp.profile.preference.appearance

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.core.stores.ApplicationAppearanceStore
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance
import io.reactivex.Observable

class ManualAppearanceViewModel(
        application : Application,
        private val dataStore : ApplicationAppearanceStore, private val trackingHelper : AnalyticInterface) : AndroidViewModel(
        application), DefaultLifecycleObserver {

    private val _appearance = MutableLiveData<Appearance>()
    val appearance : LiveData<Appearance> = _appearance

    init {
        _appearance.value = this.dataStore.appearance.get()
    }

    /**
     * True on Android 10 (API 29, Q) and later.
     */
    val systemAuto
        get() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

    private val appContext : Context
        get() = getApplication<Application>().applicationContext

    /**
     * This only updates the LiveData; nothing is stored or tracked until onStop.
     */
    fun themeActionClick(appearance : Appearance) {
        _appearance.value = appearance
    }

    override fun onStop(owner : LifecycleOwner) {

        // Non-null here depends on init having seeded the value from the store; clicks only ever
        // set non-null values.
        val name =
                Appearance.getTrackingName(appearance.value!!, appContext)
        trackingHelper.setUserProperty(UserProperty.AppearanceTheme(name))
        dataStore.appearance.set(appearance.value!!)
        super.onStop(owner)
    }

    /**
     * Reads the store directly, so it reflects saved values rather than the pending LiveData
     * choice.
     */
    val observeAppearance : Observable<Appearance>
        get() = dataStore.appearance.asObservable()

}
