/*
 * Converts index number-format names such as number-and-name to integer codes and back through a
 * static name table; names the table lacks parse to 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.EnumNameTable;

public class IndexNumberFormat
{
	private static final EnumNameTable numberFormatNames = new EnumNameTable(1, new String[] { "name", "number", "number-and-name", "plain-number-and-name", "plain-number" });

	public static int parseNumberFormat(String value)
	{
		return numberFormatNames.contains(value) ? numberFormatNames.indexOf(value) : 0;
	}

	public static String formatNumberFormat(int typeEnumValue)
	{
		return numberFormatNames.getName(typeEnumValue);
	}
}
