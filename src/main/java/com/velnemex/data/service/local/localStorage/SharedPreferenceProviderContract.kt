/*
 * Declares access to one SharedPreferences store and removal of several keys at once.
 */
package com.velnemex.data.service.local.localStorage

import android.content.SharedPreferences

interface SharedPreferenceProviderContract {

    val sharedPreference: SharedPreferences
    fun removeAll(keyList: List<String>)
}
