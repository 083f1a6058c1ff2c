package com.velnemex.data.model.api

/**
 *  enum for types of Clip
 */
enum class ClipType {

    /**
     * Renaming a constant changes its name() and valueOf() string.
     */
    FAVORITE,

    ACTIVATION
}
