/*
 * Maps chart value names to positions in one fixed, shared static table and back, so a caller can
 * hold a compact int and still recover the name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xml.NameTable;

public class ChartValueNames
{
	/**
	 * The order of this array fixes every name's position. Inserting, removing or reordering
	 * entries changes the numbers that parseIndex returns and that toName accepts. For example,
	 * "b" always directly follows "alignOff".
	 */
	private final static NameTable nameTable = new NameTable(new String[] { "alignOff", 
		"b", 
		"begMarg", 
		"begPad", 
		"bendDist", 
		"bMarg", 
		"bOff", 
		"connDist", 
		"ctrX", 
		"ctrXOff", 
		"ctrY", 
		"ctrYOff", 
		"diam", 
		"endMarg", 
		"endPad", 
		"h", 
		"hArH", 
		"hOff", 
		"l", 
		"lMarg", 
		"lOff", 
		"none", 
		"primFontSz", 
		"pyraAcctRatio", 
		"r", 
		"rMarg", 
		"rOff", 
		"secFontSz", 
		"secSibSp", 
		"sibSp", 
		"sp", 
		"stemThick", 
		"t", 
		"tMarg", 
		"tOff", 
		"userA", 
		"userB", 
		"userC", 
		"userD", 
		"userE", 
		"userF", 
		"userG", 
		"userH", 
		"userI", 
		"userJ", 
		"userK", 
		"userL", 
		"userM", 
		"userN", 
		"userO", 
		"userP", 
		"userQ", 
		"userR", 
		"userS", 
		"userT", 
		"userU", 
		"userV", 
		"userW", 
		"userX", 
		"userY", 
		"userZ", 
		"w", 
		"wArH", 
		"wOff"
		});

	public static int parseIndex(String name)
	{
		return nameTable.indexOf(name);
	}

	public static String toName(int index)
	{
		return nameTable.nameAt(index);
	}
}
