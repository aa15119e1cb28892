/*
 * Keeps a number as its raw digit string plus radix, without parsing it. Null or empty digits
 * throw ArgumentException, while the radix is stored unchecked.
 */
package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class PsNumber extends PsValue
{
	private final int radix;
	private final String digits;

	public PsNumber(int radix, String digits)
	{
		if (StringUtils2.isNullOrEmpty(digits))
		{
			throw new ArgumentException("number");
		}

		this.radix = radix;
		this.digits = digits;
	}

	public final int getRadix()
	{
		return radix;
	}

	public final String getDigits()
	{
		return digits;
	}
}
