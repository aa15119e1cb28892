/*
 * Maps between the eleven mode names and their table positions: parse returns a name's index as a
 * byte (for example, "gray" gives 2), and format returns the name at an index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.StringEnumTable;

public class BlackWhiteMode
{
	private static final StringEnumTable modeValues = new StringEnumTable(new String[] {
		"clr", "auto", "gray", "ltGray", "invGray", "grayWhite", "blackGray", "blackWhite", "black", "white", "hidden"
	});

	public static byte parse(String value)
	{
		return (byte) modeValues.getIndex(value);
	}

	public static String format(byte value)
	{
		return modeValues.getName(value);
	}
}
