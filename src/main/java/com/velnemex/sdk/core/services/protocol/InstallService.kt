/*
 * Declares registering an install, which yields an InstallKey, and updating one by its key string,
 * which yields the raw response body.
 */
package com.velnemex.sdk.core.services.protocol

import com.velnemex.sdk.core.model.installs.Install
import com.velnemex.sdk.core.model.installs.InstallKey

import io.reactivex.Single

import okhttp3.ResponseBody

interface InstallService {
    fun create(install: Install): Single<InstallKey>
    fun update(installKey: String, install: Install): Single<ResponseBody>
}
