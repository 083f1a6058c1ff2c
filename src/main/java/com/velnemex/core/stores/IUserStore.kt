/*
 * Declares the current user info and access token as mutable properties.
 */
package com.velnemex.core.stores

import com.velnemex.data.model.api.UserInfo

interface IUserStore {
    var userInfo: UserInfo
    var accessToken: String
}
