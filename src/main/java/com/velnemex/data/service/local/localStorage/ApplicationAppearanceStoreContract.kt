/*
 * Exposes the app's appearance theme as an observable string preference.
 */
package com.velnemex.data.service.local.localStorage

import com.f2prateek.rx.preferences2.Preference

interface ApplicationAppearanceStoreContract {
    val appearanceTheme: Preference<String>
}
