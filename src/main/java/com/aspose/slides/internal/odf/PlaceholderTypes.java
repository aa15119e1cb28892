/*
 * Converts placeholder type names to one-byte codes and back, using each name's position in a
 * fixed table of sixteen names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlwriting.NameTable;

public class PlaceholderTypes
{

	final static NameTable placeholderNames = new NameTable(new String[] { "title", "body", "ctrTitle", "subTitle", "dt",
			"sldNum", "ftr", "hdr", "obj", "chart", "tbl", "clipArt", "dgm", "media", "sldImg", "pic" });

	public static byte toCode(String name)
	{
		// The name's position in the table, cast to byte; for example, "ctrTitle" sits at position
		// 2.
		return (byte) placeholderNames.indexOf(name);
	}

	public static String toName(byte code)
	{
		return placeholderNames.getName(code);
	}
}
