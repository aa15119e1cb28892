/*
 * Formats and parses numbers and date-times with the invariant culture, so the text does not
 * depend on the machine's locale. Each method is a stateless static wrapper around DoubleHelper,
 * IntegerHelper or DoubleHolder with a fixed format string. Parsing failures become NaN in
 * tryParseDouble, and parseDoubleOrZero turns NaN into 0.
 */
package com.aspose.slides.internal.format;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.IntegerHelper;

public class InvariantFormatter
{
	public static String formatIso8601(DoubleHolder dateTime)
	{
		return dateTime.toString("yyyy-MM-ddTHH:mm:ssZ", DefaultFormat.getInvariantCulture());
	}

	public static String formatCompactDateTime(DoubleHolder dateTime)
	{
		return dateTime.toString("yyyyMMddHHmmssZ", DefaultFormat.getInvariantCulture());
	}

	public static double parseDoubleOrZero(String value)
	{
		double parsedValue = tryParseDouble(value);
		// Any NaN result, including a failed parse, becomes 0.
		return DoubleHelper.isNaN(parsedValue) ? 0d : parsedValue;
	}

	public static double tryParseDouble(String value)
	{
		double[] parsedValue = {0};
		// 167: number style flags passed to the parser
		double result = DoubleHelper.tryParse(value, 167, DefaultFormat.getInvariantCulture(), parsedValue) ? parsedValue[0] : Double.NaN;
		return result;
	}

	public static String formatInt(int value)
	{
		return IntegerHelper.toStringWith(value, DefaultFormat.getInvariantCulture());
	}

	public static String formatIntDecimal10(int value)
	{
		// D10 pads with leading zeros to ten digits, so 42 gives "0000000042".
		return IntegerHelper.formatWith(value, "D10", DefaultFormat.getInvariantCulture());
	}

	public static String formatHex4(int value)
	{
		// X4 gives at least four uppercase hex digits, so 255 gives "00FF".
		return IntegerHelper.formatWith(value, "X4", DefaultFormat.getInvariantCulture());
	}

	public static String formatHex8(int value)
	{
		return IntegerHelper.formatWith(value, "X8", DefaultFormat.getInvariantCulture());
	}

	public static String formatDouble(double value)
	{
		// Each # is an optional digit, so at most nine fractional digits appear and trailing zeros
		// are dropped: 1.5 gives "1.5" and 2.0 gives "2".
		return DoubleHelper.formatWith(value, "0.#########", DefaultFormat.getInvariantCulture());
	}

	public static String formatFloat(float value)
	{
		return DoubleHelper.formatWith(value, "0.#########", DefaultFormat.getInvariantCulture());
	}

	public static String formatFloatPrecise(float value)
	{
		return DoubleHelper.formatWith(value, "0.############", DefaultFormat.getInvariantCulture());
	}
}
