/*
 * HTTP error that hands its API error objects, status code and raw body unchanged to
 * ShmHttpException.
 */
package com.velnemex.sdk.core.errors.exceptions;

import com.velnemex.sdk.core.errors.ApiErrorObject;

/**
 * Technical error answered by the website (400, 403, 409).
 */
public class ShmTechnicalException extends ShmHttpException {

    public ShmTechnicalException(ApiErrorObject[] apiErrorObjectList, int statusCode, String errorBody) {
        super(apiErrorObjectList, statusCode, errorBody);
    }
}
