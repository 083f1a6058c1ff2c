package com.velnemex.sdk.core.model.sharedEntities;

/**
 * Unchecked, so it can be thrown without being declared. It carries no message or cause.
 */
public class ShmOfferNeedReceiptException extends RuntimeException {}
