/*
 * Offer submission entity holding an optional popup share, a scan and an ordered list of steps;
 * the scan and the steps are annotated as required through IValidate. Gson fills the fields from
 * the named JSON keys.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Submission extends BaseEntity
{
	@SerializedName( "popupshare" )
	PopupShare mPopupshare;

	@SerializedName( "scan" )
	@IValidate.RequiredField
	Scan mScan;

	@SerializedName( "steps" )
	@IValidate.RequiredField
	List<Steps> mSteps;

	public Submission()
	{
		super();
	}

	public PopupShare getPopupshare()
	{
		return mPopupshare;
	}

	public void setPopupshare( PopupShare popupshare )
	{
		this.mPopupshare = popupshare;
	}

	public Scan getScan()
	{
		return mScan;
	}

	public void setScan( Scan scan )
	{
		this.mScan = scan;
	}

	/**
	 * Returns the held list itself, so changes made through it change this Submission.
	 */
	public List<Steps> getSteps()
	{
		return mSteps;
	}

	public void setSteps( List<Steps> steps )
	{
		this.mSteps = steps;
	}

}
