/*
 * Lists the upload stages held by a Picture's state subject, from not uploading to uploaded or
 * aborted.
 */
package com.velnemex.sdk.core.model.upload;

public enum UploadState {
    DO_NOT_UPLOAD,
    PENDING_UPLOAD,
    UPLOADING,
    UPLOADED,
    ABORTED
}
