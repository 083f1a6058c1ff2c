/*
 * Declares reading the stored install key and saving the install, which emits that key.
 */
package com.velnemex.data.manager

import io.reactivex.Single

interface InstallManagerContract {
    fun getInstallKey(): String
    fun saveInstall(): Single<String>
}
