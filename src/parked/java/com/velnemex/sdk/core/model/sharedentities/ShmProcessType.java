/*
 * Declares three fixed constants, ALL, PARTIAL and RESUBMIT, with no fields or behaviour of their
 * own.
 */
package com.velnemex.sdk.core.model.sharedEntities;

public enum ShmProcessType {
    ALL, PARTIAL, RESUBMIT
}
