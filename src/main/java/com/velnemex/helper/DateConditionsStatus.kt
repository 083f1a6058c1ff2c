/*
 * Places an offer lifecycle on a timeline relative to PropertiesFactoryHelper.getCurrentDate() and
 * groups the resulting states with small predicates. getDateConditionsStatus compares the current
 * date with openedAt, nearClosedAt, closedAt and hiddenAt in that order, and the first strict
 * "before" match decides the state.
 */
package com.velnemex.helper

import com.velnemex.data.model.api.Lifecycle

enum class DateConditionsStatus {

    NOT_OPENED_YET,
    OPENED,
    NEAR_CLOSED_DATE,
    STILL_SUBMITTABLE,
    NOT_SUBMITTABLE,
    HIDDEN,
    UNKNOWN;

    fun isOpen() = this == OPENED || this == NEAR_CLOSED_DATE

    /**
     * Every state reached after closedAt counts as closed, including STILL_SUBMITTABLE.
     */
    fun isClosed() = this == STILL_SUBMITTABLE || this == NOT_SUBMITTABLE || this == HIDDEN

    fun isNearClosed() = this == NEAR_CLOSED_DATE

    fun isNotOpenedYet() = this == NOT_OPENED_YET

    companion object {
        /**
         * Because before is strict, a date exactly on a bound falls to the next state; between
         * closedAt and hiddenAt, isEshop true gives NOT_SUBMITTABLE.
         */
        fun getDateConditionsStatus(lifecycle: Lifecycle?, isEshop: Boolean = false): DateConditionsStatus {
            if (lifecycle == null) {
                return UNKNOWN
            }

            val currentDate = PropertiesFactoryHelper.getCurrentDate()

            if (currentDate.before(lifecycle.openedAt)) return NOT_OPENED_YET

            if (currentDate.before(lifecycle.nearClosedAt)) return OPENED

            if (currentDate.before(lifecycle.closedAt)) return NEAR_CLOSED_DATE

            if (currentDate.before(lifecycle.hiddenAt)) {
                return if (isEshop) {
                    NOT_SUBMITTABLE
                } else {
                    STILL_SUBMITTABLE
                }
            }

            if (currentDate.after(lifecycle.hiddenAt)) return HIDDEN

            // Reached when the current date equals hiddenAt exactly, since it is then neither
            // before nor after.
            return UNKNOWN
        }

    }
}
