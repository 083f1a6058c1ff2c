/*
 * Wraps Remote Config fetch failures in an unchecked exception for tracking.
 */
package com.velnemex.data.service.firebase

class ABTestingStorageException(cause: Throwable) : RuntimeException(cause)
