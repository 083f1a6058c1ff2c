package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Holds an image URL and a heading. An absent key leaves that field null.
 */
@Parcel
public class Summary
{
	@SerializedName( "image_url" )
	String mImageUrl;

	@SerializedName( "heading" )
	String mHeading;

	public Summary()
	{
		super();
	}

	public String getHeading()
	{
		return mHeading;
	}

	public void setHeading( String pHeading )
	{
		this.mHeading = pHeading;
	}

	public String getImageUrl()
	{
		return mImageUrl;
	}

	public void setImageUrl( String pImageUrl )
	{
		this.mImageUrl = pImageUrl;
	}
}
