/*
 * Describes the maxp table as a FontTable named "maxp" and gives each of its fifteen fields a type
 * code in fieldTypes. One constructor takes an offset, a length and a checksum; the other takes
 * field values that are already known.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;

public class MaxpTable extends FontTable
{
	public MaxpTable(long offset, long length, long checkSum)
	{
		super("maxp", offset, length, checkSum);
		fillDefaults();
	}

	public MaxpTable(Dictionary<String, Object> values)
	{
		super("maxp");
		fillDefaults();
		// values is assigned after fillDefaults, which sets only fieldTypes, so the given map is
		// kept as passed.
		this.values = values;
	}

	/**
	 * Builds a new fieldTypes map on each call: version gets code 6, maxComponentDepth gets code 2
	 * and every other field gets code 3.
	 */
	protected final void fillDefaults()
	{
		this.fieldTypes = new Dictionary<String, Object>();
		fieldTypes.addItem("version", Integer.valueOf((int)6));
		fieldTypes.addItem("numGlyphs", Integer.valueOf((int)3));
		fieldTypes.addItem("maxPoints", Integer.valueOf((int)3));
		fieldTypes.addItem("maxContours", Integer.valueOf((int)3));
		fieldTypes.addItem("maxCompositePoints", Integer.valueOf((int)3));
		fieldTypes.addItem("maxCompositeContours", Integer.valueOf((int)3));
		fieldTypes.addItem("maxZones", Integer.valueOf((int)3));
		fieldTypes.addItem("maxTwilightPoints", Integer.valueOf((int)3));
		fieldTypes.addItem("maxStorage", Integer.valueOf((int)3));
		fieldTypes.addItem("maxFunctionDefs", Integer.valueOf((int)3));
		fieldTypes.addItem("maxInstructionDefs", Integer.valueOf((int)3));
		fieldTypes.addItem("maxStackElements", Integer.valueOf((int)3));
		fieldTypes.addItem("maxSizeOfInstructions", Integer.valueOf((int)3));
		fieldTypes.addItem("maxComponentElements", Integer.valueOf((int)3));
		fieldTypes.addItem("maxComponentDepth", Integer.valueOf((int)2));
	}
}
