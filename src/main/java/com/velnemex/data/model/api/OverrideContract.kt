/*
 * Contract for applying an object of type T onto the implementer.
 */
package com.velnemex.data.model.api

interface OverrideContract<T> {
  fun override(overrideObject: T)
}
