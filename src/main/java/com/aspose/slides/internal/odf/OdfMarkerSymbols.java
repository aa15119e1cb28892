/*
 * Converts marker symbol names to indexes in a fixed eleven-name table and back; "auto" parses to
 * -1, which lies outside the table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameTable;

public class OdfMarkerSymbols
{
	static final EnumNameTable symbolTable = new EnumNameTable(new String[] { "circle", "dash", "diamond", "dot",
			"none", "picture", "plus", "square", "star", "triangle", "x" });

	public static int parseSymbol(String token)
	{
		if ("auto".equals(token))
			return -1;

		return symbolTable.indexOf(token);
	}

	public static String formatSymbol(int value)
	{
		return symbolTable.nameAt(value);
	}
}
