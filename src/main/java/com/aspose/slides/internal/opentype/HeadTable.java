package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;

public class HeadTable extends FontTable
{
	///#region Constructors
	public HeadTable(long offset, long checkSum, long length)
	{
		super("head", offset, checkSum, length);

		initTables();
	}

	public HeadTable(Dictionary<String, Object> values)
	{
		super("head");

		initTables();

		this.values = values;
	}
	///#endregion

	///#region Helper methods
	protected final void initTables()
	{
		//Initialize field types
		fieldTypes = new Dictionary<String, Object>();
		// Type 6 is the code FontDataReader.readFormatValue decodes as 16.16 fixed, so 0x00010000
		// reads as 1.0.
		fieldTypes.addItem("version", 6); // Table version number 0x00010000 for version 1.0
		fieldTypes.addItem("fontRevision", 6); // Set by font manufacturer.
		fieldTypes.addItem("checkSumAdjustment", 5); // To compute CheckSumAdjustment value, set it to 0, calculate the checksum for the 'head'
		fieldTypes.addItem("magickNumber", 5); // Set to 0x5F0F3CF5.
		fieldTypes.addItem("flags", 3); // 0 -Baseline for font at y=0; 1 -Left sidebearing point at x=0 (relevant only for TrueType rasterizers)
		// 2 -Instructions may depend on point size; 3 -Force ppem to integer values for all internal scaler math;
		// 4 -Instructions may alter advance width.
		fieldTypes.addItem("unitsPerEm", 3); // Valid range is from 16 to 16384.
		// Type 9 is the code FontDataReader.readFormatValue decodes as an 8-byte date that depends
		// on the local time zone.
		fieldTypes.addItem("created", 9); // International date
		fieldTypes.addItem("modified", 9); // International date
		// Os2V0Table.computeDataLength overwrites xMin to yMax with the union of the glyph bounds.
		// It sets version and lowestRecPPEM (8) only when they are null.
		fieldTypes.addItem("xMin", 2); // For all glyph bounding boxes
		fieldTypes.addItem("yMin", 2); // -"-
		fieldTypes.addItem("xMax", 2); // -"-
		fieldTypes.addItem("yMax", 2); // -"-
		fieldTypes.addItem("macStyle", 3); // 0 -Bold; 1 -Italic; 2 -Underline; 3 -Outline;
		// 4 -Shadow; 5 -Condensed (narrow); 6 -Extended; 7-15 -Reserved; set to 0. 
		fieldTypes.addItem("lowestRecPPEM", 3); // Smallest readable size in pixels.
		fieldTypes.addItem("fontDirectionHint", 2);
		// 0 -Mixed directional glyphs ;
		// 1 -Only strongly left to right ;
		// 2 -Like 1 but also contains neutrals; 
		// -1 -Only strongly right to left ;
		// -2 -Like -1 but also contains neutrals.
		fieldTypes.addItem("indexToLocFormat", 2); // 0 for short offsets, 1 for long.
		fieldTypes.addItem("glyphDataFormat", 2); // 0 for current format.
	}
	///#endregion
}
