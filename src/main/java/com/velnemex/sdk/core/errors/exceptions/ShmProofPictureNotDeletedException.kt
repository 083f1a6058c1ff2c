/*
 * An Exception with no message or fields that marks a proof picture as not deleted.
 */
package com.velnemex.sdk.core.errors.exceptions

internal class ShmProofPictureNotDeletedException : Exception()
