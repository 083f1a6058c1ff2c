/*
 * Holds one presence flag that Gson reads from the JSON key "presence"; the flag stays false when
 * the key is absent.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Social
{
	@SerializedName( "presence" )
	boolean mPresence;

	public Social()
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
}
