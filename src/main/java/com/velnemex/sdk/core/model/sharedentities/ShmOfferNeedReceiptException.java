/*
 * Unchecked exception with no state of its own; catch sites can recognise it only by its type.
 */
package com.velnemex.sdk.core.model.sharedentities;

public class ShmOfferNeedReceiptException extends RuntimeException {}
