/*
 * Maps pattern fill names such as "pct5" or "diagCross" to byte codes and back, through one
 * EnumNameTable of 55 names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameTable;

public class PatternTypeMapper
{

	private static final EnumNameTable patternNames = new EnumNameTable(new String[] { "unknown", 
		"pct5", "pct10", "pct20", "pct25", "pct30", "pct40", "pct50", "pct60", "pct70", "pct75", "pct80", 
		"pct90", "dkHorz", "dkVert", "dkDnDiag", "dkUpDiag", "smCheck", "trellis", "ltHorz", "ltVert", 
		"ltDnDiag", "ltUpDiag", "smGrid", "dotDmnd", "wdDnDiag", "wdUpDiag", "dashUpDiag", "dashDnDiag", 
		"narVert", "narHorz", "dashVert", "dashHorz", "lgConfetti", "lgGrid", "horzBrick", "lgCheck", "smConfetti", 
		"zigZag", "solidDmnd", "diagBrick", "openDmnd", "plaid", "sphere", "weave", "dotGrid", "divot", "shingle", 
		"wave", "horz", "vert", "cross", "dnDiag", "upDiag", "diagCross" });

	public static byte parsePattern(String value)
	{
		// The table is asked directly, with no contains check first. The cast keeps only the low
		// eight bits of the int that it returns.
		return (byte)patternNames.getValue(value);
	}

	public static String formatPattern(byte value)
	{
		// The byte widens to int for the lookup, so a negative byte is passed as a negative index.
		return patternNames.getName(value);
	}
}
