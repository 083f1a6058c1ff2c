/*
 * These return null for absent keys, since getLong and getInt return 0 then.
 */
package com.velnemex.extensions

import android.os.Bundle

fun Bundle.getLongNullable(key: String) = if (containsKey(key)) getLong(key) else null

fun Bundle.getIntNullable(key: String) = if (containsKey(key)) getInt(key) else null
