/*
 * Maps the current date, taken from PropertiesFactoryHelper, onto a phase of an offer lifecycle by
 * comparing it with four dates; isOpen and isClosed then group those phases.
 */
package com.velnemex.helpers;

import com.velnemex.core.models.entities.offers.Lifecycle;

import java.util.Date;

public enum DateConditionsStatus {
    NOT_OPENED_YET,
    OPENED,
    NEAR_CLOSED_DATE,
    STILL_SUBMITTABLE,
    NOT_SUBMITTABLE,
    HIDDEN,
    UNKNOWN;

    public static DateConditionsStatus getDateConditionsStatus(Lifecycle lifecycle, boolean hasReachMaxCnbSubmission) {
        // All four dates must be present or the status is UNKNOWN; the chain below returns at the
        // first date the current date is before, so the dates are read in the order openedAt,
        // nearClosedAt, closedAt, hiddenAt.
        if (lifecycle != null && lifecycle.getOpenedAt() != null && lifecycle.getNearClosedAt() != null && lifecycle.getClosedAt() != null && lifecycle.getHiddenAt() != null) {
            Date currentDate = PropertiesFactoryHelper.getCurrentDate();
            if (currentDate.before(lifecycle.getOpenedAt())) {
                return NOT_OPENED_YET;
            } else if (currentDate.before(lifecycle.getNearClosedAt())) {
                return OPENED;
            } else if (currentDate.before(lifecycle.getClosedAt())) {
                return NEAR_CLOSED_DATE;
            } else if (currentDate.before(lifecycle.getHiddenAt())) {
                return hasReachMaxCnbSubmission ? NOT_SUBMITTABLE : STILL_SUBMITTABLE;
            } else if(currentDate.after(lifecycle.getHiddenAt())) {
                return HIDDEN;
            } else {
                // Reached only when the current date equals hiddenAt exactly, since it is then
                // neither before nor after it.
                return UNKNOWN;
            }
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Treats the submission limit as not reached, so the window between closedAt and hiddenAt
     * yields STILL_SUBMITTABLE.
     */
    public static DateConditionsStatus getDateConditionsStatus(Lifecycle lifecycle) {
        return getDateConditionsStatus(lifecycle, false);
    }

    public boolean isOpen() {
        return this == OPENED || this == NEAR_CLOSED_DATE;
    }
    /**
     * NOT_OPENED_YET and UNKNOWN count as neither open nor closed.
     */
    public boolean isClosed() {
        return this == STILL_SUBMITTABLE || this == NOT_SUBMITTABLE || this == HIDDEN;
    }
}
