package com.velnemex.sdk.core.model.sharedentities.offer;

/*
Exception when offer is not matching the model requirements
 */
public class ShmInvalidOfferException extends RuntimeException
{
}
