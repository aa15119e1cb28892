/*
 * Converts the low 32 bits of a long into a float by reading them as a 16.16 fixed-point number: a
 * signed 16-bit integer part from bytes 2 and 3 plus an unsigned 16-bit fraction from bytes 0 and
 * 1, in steps of 1/65536.
 */
package com.aspose.slides.internal.records5;

public class FixedPointValue
{
	public FixedPointValue(long value)
	{
		byte[] bytes = com.aspose.slides.ms.System.BitConverter.getBytes(value);
		fractionBits = (com.aspose.slides.internal.conversion.TypeChecks.toUInt16(((com.aspose.slides.internal.conversion.TypeChecks.byteToInt(bytes[1], 6) << 8) + (com.aspose.slides.internal.conversion.TypeChecks.byteToInt(bytes[0], 6) << 0)), 9));
		integerPart = (com.aspose.slides.internal.conversion.TypeChecks.toInt16(((com.aspose.slides.internal.conversion.TypeChecks.byteToInt(bytes[3], 6) << 8) + (com.aspose.slides.internal.conversion.TypeChecks.byteToInt(bytes[2], 6) << 0)), 9));

		// For 0x00018000 the fraction bits are 0x8000 (32768) and the integer part is 1, giving 1
		// + 32768/65536 = 1.5.
		fixedValue = integerPart + com.aspose.slides.internal.conversion.TypeChecks.toFloat(fractionBits, 8) / 65536.0f;
	}

	public float getFixedValue()
	{
		return fixedValue;
	}

	final private float fixedValue;
	final private short integerPart;
	final private int fractionBits;
}
