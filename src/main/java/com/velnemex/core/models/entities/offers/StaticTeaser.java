/*
 * Teaser image entity holding a standard and a centered mobile image URL.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class StaticTeaser extends BaseEntity
{
	@Expose
	@SerializedName("url")
	String mUrl ;

	@Expose
	@SerializedName("mobile_centered_image_url")
	String mUrlCentered ;

	public StaticTeaser()
	{
		super() ;
	}

	public String getUrl()
	{
		// Example: with both set, the centered URL wins; with only mUrl set, mUrl is returned.
		return ( isCentered() ? mUrlCentered : mUrl ) ;
	}

	public boolean isCentered()
	{
		return ( mUrlCentered != null );
	}
}
