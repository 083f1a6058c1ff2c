/*
 * Specifies what the Facebook settings presenter needs from its screen: a connected and a
 * not-connected layout, inherited loader and error display, and a login step returning a token
 * Single.
 */
package com.velnemex.ui.feature.profile.facebookConnect.view

import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract
import io.reactivex.Single

interface FacebookSettingsViewContract :
    ViewContract,
    LoadableViewContract,
    ErrorViewContract {

    fun configureAsConnected(profilePhotoUrl: String, firstName: String, lastName: String)
    fun configureAsNotConnected()
    fun loginFacebook(facebookManager: FacebookManagerContract): Single<String>
}
