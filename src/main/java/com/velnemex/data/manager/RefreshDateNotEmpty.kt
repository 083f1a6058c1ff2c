/*
 * Predicate that returns true exactly when the optional date's isEmpty reports false.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.Optional

import java.util.Date

private object RefreshDateNotEmpty : (Optional<Date>) -> Boolean {
    override fun invoke(optionalRefreshDate: Optional<Date>): Boolean {
        return !optionalRefreshDate.isEmpty()
    }
}
