/*
 * Marks an item shown on the home list and gives its view type.
 */
package com.velnemex.nisxp.home.data

interface ChildType {
    val viewType: ViewType
    override fun equals(childType: Any?): Boolean
}
