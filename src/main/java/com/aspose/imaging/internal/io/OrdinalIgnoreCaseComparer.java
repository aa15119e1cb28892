/*
 * Compares two objects as strings by delegating to StringUtils2.compare; the single instance is
 * reached through INSTANCE.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.StringUtils2;

import java.util.Comparator;

public class OrdinalIgnoreCaseComparer implements Comparator
{
	public static final Comparator INSTANCE = new OrdinalIgnoreCaseComparer();

	private OrdinalIgnoreCaseComparer()
	{
	}
	
	@Override
	public int compare(Object a, Object b)
	{
		// The casts throw ClassCastException for non-string arguments.
		return StringUtils2.compare((String)a, (String)b);
	}
}
