/*
 * Gson maps the JSON strings "receipt" and "invoice" to these two constants.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

public enum StepsType
{
	@SerializedName( "receipt" )
	RECEIPT,

	@SerializedName( "invoice" )
	INVOICE
}
