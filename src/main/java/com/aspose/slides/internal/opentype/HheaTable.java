package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;

public class HheaTable extends FontTable
{
	///#region Constructors
	public HheaTable(long offset, long checkSum, long length)
	{
		super("hhea", offset, checkSum, length);

		initTables();
	}

	public HheaTable(Dictionary<String, Object> values)
	{
		super("hhea");

		initTables();

		this.values = values;
	}
	///#endregion

	///#region Helper methods
	protected final void initTables()
	{
		//Initialize field types
		fieldTypes = new Dictionary<String, Object>();
		// Read as 16.16 fixed. Os2V0Table.computeDataLength sets it to 1.0 only when it is
		// missing.
		fieldTypes.addItem("version", 6);
		fieldTypes.addItem("ascent", 2); // Distance from baseline of highest ascender
		fieldTypes.addItem("descent", 2); // Distance from baseline of lowest descender
		fieldTypes.addItem("lineGap", 2); // typographic line gap
		// advanceWidthMax, both minimum side bearings and xMaxExtent are overwritten by
		// Os2V0Table.computeDataLength from the glyphs; there, xMaxExtent is the largest glyph
		// xMax.
		fieldTypes.addItem("advanceWidthMax", 3); // must be consistent with horizontal metrics
		fieldTypes.addItem("minLeftSideBearing", 2); // must be consistent with horizontal metrics
		fieldTypes.addItem("minRightSideBearing", 2); // must be consistent with horizontal metrics
		fieldTypes.addItem("xMaxExtent", 2); // max(minLSB + (xMax-xMin))
		fieldTypes.addItem("caretSlopeRise", 2); // used to calculate the slope of the cursor (rise/run); 1 for vertical.
		fieldTypes.addItem("caretSlopeRun", 2); // 0 for vertical.
		fieldTypes.addItem("caretOffset", 2); // set value to 0 for non-slanted fonts.
		fieldTypes.addItem("reserved0", 2); // set to 0.
		fieldTypes.addItem("reserved1", 2); // set to 0.
		fieldTypes.addItem("reserved2", 2); // set to 0.
		fieldTypes.addItem("reserved3", 2); // set to 0.
		fieldTypes.addItem("metricDataFormat", 2); // 0 for current format.
		fieldTypes.addItem("numOfLongHorMetrics", 3);
	}
	///#endregion
}
