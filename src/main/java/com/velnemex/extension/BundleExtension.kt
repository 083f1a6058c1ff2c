/*
 * Reads Long or Int bundle values, giving null when the key is absent.
 */
package com.velnemex.extension

import android.os.Bundle

fun Bundle.getLongNullable(key: String) =
    if(this.containsKey(key)) getLong(key) else null

fun Bundle.getIntNullable(key: String) =
    if(this.containsKey(key)) getInt(key) else null
