/*
 * Tells one-dimensional barcode types apart from two-dimensional ones.
 */
package com.velnemex.core.models.entities.loyaltycards

/**
 * barcode dimension
 */
enum class BarcodeDimension {
    ONE_DIMENSIONAL, TWO_DIMENSIONAL
}
