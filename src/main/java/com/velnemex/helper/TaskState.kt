package com.velnemex.helper

/**
 * A task is running, has finished, or failed with the given throwable.
 */
sealed class TaskState {
    object Executing : TaskState()
    object Complete : TaskState()
    data class Error(val throwable: Throwable) : TaskState()
}
