/*
 * Four version states: OLDER, EQUAL, NEWER and a separate UNDETERMINED.
 */
package com.velnemex.data.model.api

enum class VersionStatus {
    OLDER,
    EQUAL,
    NEWER,
    UNDETERMINED,
}
