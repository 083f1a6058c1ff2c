package com.velnemex.data.model.exception

/**
 * EmptyPostalCodeException :               To be thrown when postal code is empty.
 */

class EmptyPostalCodeException : Exception()
