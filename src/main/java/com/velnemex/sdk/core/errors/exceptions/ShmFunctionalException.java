package com.velnemex.sdk.core.errors.exceptions;

import com.velnemex.sdk.core.errors.ApiErrorObject;

/**
 * Functional error answered by the website (422, 404): the request was understood and refused.
 */
public class ShmFunctionalException extends ShmHttpException {

    public ShmFunctionalException(ApiErrorObject[] apiErrorObjectList, int statusCode, String errorBody) {
        super(apiErrorObjectList, statusCode, errorBody);
    }
}
