package com.velnemex.sparrow.extensions.accessibility

/**
 * What a screen reader says for a view: "label, role, value, state", skipping the missing parts.
 */
data class ContentDescription(
    val label: Label,
    val role: Role = Role.NoRole,
    val value: Value = Value.NoValue,
    val state: State = State.NoState
)
