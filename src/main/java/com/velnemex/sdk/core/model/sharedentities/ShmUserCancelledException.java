/*
 * Unchecked exception whose message always reports that the user cancelled the action.
 */
package com.velnemex.sdk.core.model.sharedentities;

public class ShmUserCancelledException extends RuntimeException {
    @Override
    public String getMessage() {
        return "The user has cancel the action";
    }
}
