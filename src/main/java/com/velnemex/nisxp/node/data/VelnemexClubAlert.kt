/*
 * Pairs a goal name with its colour, stored as an Int.
 */
package com.velnemex.nisxp.node.data

data class VelnemexClubAlert(
    val goalName: String,
    val goalColor: Int,
)
