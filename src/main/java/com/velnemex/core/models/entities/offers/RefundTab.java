/*
 * Plain data holder for a refund tab, with a presence flag, a text and three buttons. Gson fills
 * the fields from the JSON keys named in @SerializedName. RefundTab$$Parcelable reads and writes
 * the package-private fields directly.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RefundTab
{
	/**
	 * Field declaration order has no effect on the Parcel layout; that order is fixed by write and
	 * read in RefundTab$$Parcelable.
	 */
	@SerializedName( "presence" )
	boolean mPresence;

	@SerializedName( "text" )
	String mText;

	@SerializedName( "locate_button" )
	LocateButton mLocateButton;

	@SerializedName( "verify_button" )
	VerifyButton mVerifyButton;

	@SerializedName( "refund_button" )
	RefundButton mRefundButton;

	public RefundTab()
	{
		super();
	}

	public boolean isPresence()
	{
		return mPresence;
	}

	public void setPresence( boolean pPresence )
	{
		this.mPresence = pPresence;
	}

	public String getText()
	{
		return mText;
	}

	public void setText( String pText )
	{
		this.mText = pText;
	}

	public LocateButton getLocateButton()
	{
		return mLocateButton;
	}

	public void setLocateButton( LocateButton pLocateButton )
	{
		this.mLocateButton = pLocateButton;
	}

	public VerifyButton getVerifyButton()
	{
		return mVerifyButton;
	}

	public void setVerifyButton( VerifyButton pVerifyButton )
	{
		this.mVerifyButton = pVerifyButton;
	}

	public RefundButton getRefundButton()
	{
		return mRefundButton;
	}

	public void setRefundButton( RefundButton pRefundButton )
	{
		this.mRefundButton = pRefundButton;
	}
}
