package com.velnemex.sdk.core.model.sharedEntities.offer;

/*
Exception when offer is not matching the model requirements
 */
public class ShmInvalidOfferException extends RuntimeException
{
}
