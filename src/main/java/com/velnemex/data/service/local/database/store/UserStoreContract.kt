/*
 * Declares session state, with a default authorization header built from the token.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.ProfileAPI

interface UserStoreContract {

    var accessToken: String

    /**
     * An empty token yields only the prefix.
     */
    val authorization: String
        get() = java.lang.String.format("Token token=" + accessToken)

    var user: ProfileAPI

    var isUserLoggedIn: Boolean

}
