/*
 * One step of an offer flow: its type, a purpose text and whether an ignore button shows, filled
 * by Gson from the keys named below.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class Steps extends BaseEntity
{
	@SerializedName( "showIgnoreButton" )
	boolean mShowIgnoreButton;

	/**
	 * Marked as required through IValidate; the Parcel wrapper still carries a null value through
	 * unchanged.
	 */
	@SerializedName( "type" )
	@IValidate.RequiredField
	StepsType mType;

	@SerializedName( "purpose" )
	@IValidate.RequiredField
	String mPurpose;

	public Steps()
	{
		super();
	}

	public boolean isShowIgnoreButton()
	{
		return mShowIgnoreButton;
	}

	public void setShowIgnoreButton( boolean pShowIgnoreButton )
	{
		this.mShowIgnoreButton = pShowIgnoreButton;
	}

	public StepsType getType()
	{
		return mType;
	}

	public void setType( StepsType pType )
	{
		this.mType = pType;
	}

	public String getPurpose()
	{
		return mPurpose;
	}

	public void setPurpose( String pPurpose )
	{
		this.mPurpose = pPurpose;
	}
}
