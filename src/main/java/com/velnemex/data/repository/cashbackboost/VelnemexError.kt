/*
 * Lists the error kinds carried by Result.Error as singletons, except DatabaseError, which wraps a
 * greenDAO DaoException and, as a plain class, compares by reference.
 */
package com.velnemex.data.repository.cashbackboost

import org.greenrobot.greendao.DaoException

sealed class VelnemexError {
    data object Failed : VelnemexError()
    data object NetworkError : VelnemexError()
    data object Unauthorized : VelnemexError()
    data object ItemNotFound : VelnemexError()
    data object CampaignNotFound : VelnemexError()
    class DatabaseError(val exception: DaoException) : VelnemexError()
}
