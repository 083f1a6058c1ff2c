package com.velnemex.core.stores

import com.velnemex.core.models.entities.user.UserInfo

/**
 * Plain read/write values with no change stream. TrackingService reads accessToken on each call.
 */
interface IUserStore {
    var userInfo: UserInfo
    var accessToken: String
}
