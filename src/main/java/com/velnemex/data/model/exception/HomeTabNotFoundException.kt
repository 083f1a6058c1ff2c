/*
 * Declares an empty Exception subclass whose message and cause stay null.
 */
package com.velnemex.data.model.exception

class HomeTabNotFoundException : Exception()
