/*
 * Parses a key into a section orientation; a null or unrecognised key yields VERTICAL.
 */
package com.velnemex.nisxp.home.data

enum class SectionOrientation(val key: String)
{
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    companion object
    {
        fun from(key: String?): SectionOrientation
        {
            return values().firstOrNull { it.key == key } ?: VERTICAL
        }
    }
}
