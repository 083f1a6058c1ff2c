package com.velnemex.core.models.inputs

/**
 * Level of an input's state: no error, a warning or an error.
 */
enum class InputErrorLevel {
    NONE,
    WARNING,
    ERROR
}
