package com.velnemex.data.model.exception

/**
 * InvalidPostalCodeException :             To be thrown when postal code is not valid.
 */

class InvalidPostalCodeException : Exception()
