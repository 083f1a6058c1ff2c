package com.velnemex.core.managers

/**
 * Values are read by key; each getter returns the caller's fallback when no value is found, and
 * getSource may return null.
 */
interface IABTestingManager  {
    /**
     * Get the value for the given key.
     *
     * @param defaultValue The value to return if no value is found [default=false]
     */
    fun getBoolean(testingKey: ABTestingKeys, defaultValue: Boolean = false): Boolean

    /**
     * Get the value for the given key.
     *
     * @param defaultValue The value to return if no value is found
     */
    fun getLong(testingKey: ABTestingKeys, defaultValue: Long): Long

    /**
     * Get the value for the given key.
     *
     * @param defaultValue The value to return if no value is found
     */
    fun getString(testingKey: ABTestingKeys, defaultValue: String): String

    /**
     * Get the source of the value for the given key.
     */
    fun getSource(testingKey: ABTestingKeys): String?

    /**
     * Override the value for the given key.
     */
    fun overrideValue(testingKey: ABTestingKeys, value: Any)

    /**
     * Refresh all A/B testing values.
     */
    fun refresh()

}
