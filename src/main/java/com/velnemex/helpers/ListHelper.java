/*
 * True only for a non-null list with at least one element, so null and empty are treated alike.
 */
package com.velnemex.helpers;

import java.util.List;

public class ListHelper
{
	private ListHelper() { throw new IllegalStateException("Utility class"); }
	
	public static boolean exists(List<?> list)
	{
		return (list != null && !list.isEmpty());
	}
}
