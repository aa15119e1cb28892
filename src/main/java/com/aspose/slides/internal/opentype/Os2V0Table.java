/*
 * Models the OS/2 font table: its field layout, its defaults after parsing, and a metrics pass
 * that rewrites several tables before output. initTables declares the fields read in order
 * together with their format codes. readFields then fills in later-version keys that the parsed
 * data may lack. computeDataLength scans every glyph in the FontContext once to gather bounding
 * boxes, widths, side bearings, character range and contour and point counts. It writes those
 * results into the OS/2, hhea, head and maxp tables held by the context, and only then hands off
 * to the base length computation. It therefore relies on the context already holding the glyphs
 * and those four tables.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

// Implements 'OS/2' table.
public class Os2V0Table extends FontTable
{
	///#region Constructors
	public Os2V0Table(long offset, long checkSum, long length)
	{
		super("OS/2", offset, checkSum, length);

		initTables();
	}

	/**
	 * initTables runs before the values are assigned, so the field layout exists even when values
	 * are supplied directly instead of read.
	 */
	public Os2V0Table(Dictionary<String, Object> values)
	{
		super("OS/2");

		initTables();

		this.values = values;
	}
	///#endregion

	///#region Methods
	@Override
	public Dictionary<String, Object> readFields(FontDataReader reader, FontContext context)
	{
		// The declared fields end at usWinDescent, so the keys below are added only when the base
		// read did not produce them. Later consumers can then look them up without null checks.
		Dictionary<String, Object> values = super.readFields(reader, context);

		// Some fields might be not present.
		if (!values.containsKey("ulCodePageRange1"))
		{
			// Every default is 0 except ulCodePageRange1, which is 1, and usBreakChar, which is
			// 0x0020.
			values.addItem("ulCodePageRange1", 1);
		}
		if (!values.containsKey("ulCodePageRange2"))
		{
			values.addItem("ulCodePageRange2", 0);
		}
		if (!values.containsKey("sxHeight"))
		{
			values.addItem("sxHeight", 0);
		}
		if (!values.containsKey("sCapHeight"))
		{
			values.addItem("sCapHeight", 0);
		}
		if (!values.containsKey("usDefaultChar"))
		{
			values.addItem("usDefaultChar", 0);
		}
		if (!values.containsKey("usBreakChar"))
		{
			values.addItem("usBreakChar", 0x0020);
		}
		if (!values.containsKey("usMaxContext"))
		{
			values.addItem("usMaxContext", 0);
		}

		return values;
	}

	@Override
	public long computeDataLength(FontContext context)
	{
		// Sentinels let the first included glyph replace them. If no glyph has contours and none
		// is composite, they are written out as is, for example xMin 16384 and xMax -16384.
		double xMin = 16384;
		double yMin = 16384;
		double xMax = -16384;
		double yMax = -16384;
		int advanceWidthMax = -1;
		double minLeftSideBearing = 16384;
		double minRightSideBearing = 16384;
		double xMaxExtent = -16384;
		double avgCharWidth = 0.0;

		// With no char codes, both masks below give 0xFFFF, because 0x10FFFF & 0xffff and -1 &
		// 0xffff both equal 0xFFFF.
		int firstCharIndex = 0x10FFFF;
		int lastCharIndex = -1;

		int maxPoints = 0, maxContours = 0, maxComponentPoints = 0, maxComponentContours = 0;
		int maxSizeOfInstructions = 0;
		int totalCompositeGlyphs = 0;

		int includedGlyphCount = 0;

		for (Glyph g : context.getGlyphs())
		{
			// Totals are summed across the components' own contour lists, one level deep. Two
			// components with 2 contours and 10 points each give 4 contours and 20 points. A
			// component index outside the glyph array throws.
			if (g.isComposite())
			{
				int contourCount = 0;
				int pointsCount = 0;
				for (Component component : g.getComponents())
				{
					Glyph component_glyph = context.getGlyphs()[component.getGlyphIndex()];

					contourCount += component_glyph.getContours().size();
					if (component_glyph.getContours().size() > 0)
					{
						for (Contour g_contour : component_glyph.getContours())
						{
							pointsCount += g_contour.getPointCount();
						}
					}
				}

				totalCompositeGlyphs++;
				maxComponentPoints = MathHelper.max(maxComponentPoints, pointsCount);
				maxComponentContours = MathHelper.max(maxComponentContours, contourCount);
			}
			else if (g.getContours().size() > 0)
			{
				maxContours = MathHelper.max(maxContours, g.getContours().size());

				int pointsCount = 0;
				for (Contour g_contour : g.getContours())
				{
					pointsCount += g_contour.getPointCount();
				}

				maxPoints = MathHelper.max(maxPoints, pointsCount);
			}

			// Glyphs with no contours that are not composite are left out of the bounds, widths
			// and average. Their char codes are still counted below.
			if (g.isComposite() || g.getContours().size() > 0)
			{
				if (g.getXMin() < xMin)
					xMin = g.getXMin();
				if (g.getYMin() < yMin)
					yMin = g.getYMin();

				if (g.getXMax() > xMax)
					xMax = g.getXMax();
				if (g.getYMax() > yMax)
					yMax = g.getYMax();

				advanceWidthMax = MathHelper.max(advanceWidthMax, g.getAdvanceWidth() & 0xffff);

				minLeftSideBearing = MathHelper.min(minLeftSideBearing, g.getLeftSideBearing());
				// The advance is taken as unsigned 16-bit. An advance of 600 with xMax 550 gives a
				// right side bearing of 50.
				minRightSideBearing = MathHelper.min(minRightSideBearing, (g.getAdvanceWidth() & 0xffff) - g.getXMax());
				xMaxExtent = MathHelper.max(xMaxExtent, g.getXMax());

				// Here the advance is taken as signed 16-bit. Widths 500, 600 and 700 over 3
				// included glyphs average to 600.
				avgCharWidth += (short)g.getAdvanceWidth();

				includedGlyphCount++;
			}

			for (int charCode : g.getCharCodes())
			{
				// 0xFFFF is skipped, so it never becomes the first or last char index.
				if (charCode == 0xffff) continue;

				firstCharIndex = MathHelper.min(firstCharIndex, charCode);
				lastCharIndex = MathHelper.max(lastCharIndex, charCode);
			}
		}

		// OS/2 table
		context.getTable("OS/2").set_Item("version", 4);
		// Pads with four spaces and keeps the first four chars, so "AB" becomes "AB  " and "ABCDE"
		// becomes "ABCD".
		context.getTable("OS/2").set_Item("achVendID",
			StringUtil.substring(StringUtil.concatObjects(context.getTable("OS/2").get_Item("achVendID"), "    "), 0, 4));
		// When no glyph is included, the divisor 1 turns the zero sum into an average of 0 instead
		// of dividing by zero.
		context.getTable("OS/2").set_Item("xAvgCharWidth", TypeChecks.changeType(avgCharWidth /
			(includedGlyphCount != 0 ? includedGlyphCount : 1), 14));

		context.getTable("OS/2").set_Item("ulUnicodeRange2", 0x10000000L);

		// Only 16 bits are kept, so a code point of 0x1F600 is stored as 0xF600.
		context.getTable("OS/2").set_Item("usFirstCharIndex", firstCharIndex & 0xffff);
		context.getTable("OS/2").set_Item("usLastCharIndex", lastCharIndex & 0xffff);

		if (context.getTable("hhea").get_Item("version") == null)
		{
			context.getTable("hhea").set_Item("version", 1.0);
		}

		// When no glyph is included, advanceWidthMax is still -1 and is stored as 0xFFFF.
		context.getTable("hhea").set_Item("advanceWidthMax", advanceWidthMax & 0xffff);
		context.getTable("hhea").set_Item("minLeftSideBearing", 
			TypeChecks.changeType(minLeftSideBearing, 14));
		context.getTable("hhea").set_Item("minRightSideBearing", 
			TypeChecks.changeType(minRightSideBearing, 14));
		context.getTable("hhea").set_Item("xMaxExtent", TypeChecks.changeType(xMaxExtent, 14));

		// Version and lowestRecPPEM get defaults only when unset. The bounding box is always
		// overwritten.
		if (context.getTable("head").get_Item("version") == null)
		{
			context.getTable("head").set_Item("version", 1.0);
		}
		if (context.getTable("head").get_Item("lowestRecPPEM") == null)
		{
			context.getTable("head").set_Item("lowestRecPPEM", 8);
		}

		context.getTable("head").set_Item("xMin", TypeChecks.changeType(xMin, 14));
		context.getTable("head").set_Item("yMin", TypeChecks.changeType(yMin, 14));
		context.getTable("head").set_Item("xMax", TypeChecks.changeType(xMax, 14));
		context.getTable("head").set_Item("yMax", TypeChecks.changeType(yMax, 14));

		// maxp is fetched from the table dictionary and updated through setValue and getValue.
		FontTable maxpTable = (FontTable)context.getTables().get_Item("maxp");

		maxpTable.setValue("version", 1.0);
		// The count covers every glyph, including empty ones, and is truncated to 16 bits.
		maxpTable.setValue("numGlyphs", context.getGlyphs().length & 0xffff);
		maxpTable.setValue("maxPoints", maxPoints & 0xffff);
		maxpTable.setValue("maxContours", maxContours & 0xffff);
		maxpTable.setValue("maxCompositePoints", maxComponentPoints & 0xffff);
		maxpTable.setValue("maxCompositeContours", maxComponentContours & 0xffff);

		// These five values keep whatever they already hold and become 0 only when absent.
		if (maxpTable.getValue("maxZones") == null)
		{
			maxpTable.setValue("maxZones", 0);
		}
		if (maxpTable.getValue("maxTwilightPoints") == null)
		{
			maxpTable.setValue("maxTwilightPoints", 0);
		}
		if (maxpTable.getValue("maxStorage") == null)
		{
			maxpTable.setValue("maxStorage", 0);
		}
		if (maxpTable.getValue("maxFunctionDefs") == null)
		{
			maxpTable.setValue("maxFunctionDefs", 0);
		}
		if (maxpTable.getValue("maxStackElements") == null)
		{
			maxpTable.setValue("maxStackElements", 0);
		}

		// maxSizeOfInstructions is written as 0, its initial value. maxComponentElements is the
		// number of composite glyphs.
		maxpTable.setValue("maxSizeOfInstructions", maxSizeOfInstructions & 0xffff);
		maxpTable.setValue("maxComponentElements", totalCompositeGlyphs & 0xffff);
		// Depth is 1 when any composite glyph exists, otherwise 0.
		maxpTable.setValue("maxComponentDepth", 
			totalCompositeGlyphs > 0 ? (short)1 : (short)0);

		// Delegates only after all four tables have been updated.
		return super.computeDataLength(context);
	}
	///#endregion

	///#region Helper methods
	protected void initTables()
	{
		// fieldSizes holds explicit byte counts for fields whose format code does not fix a width.
		fieldTypes = new Dictionary<String, Object>();
		fieldSizes = new Dictionary<String, Object>();

		// In FontDataReader.readFormatValue's numbering, 1 reads a byte, 2 a signed 16-bit value,
		// 3 an unsigned 16-bit value and 5 an unsigned 32-bit value.
		fieldTypes.addItem("version", 3); //Table version number
		fieldTypes.addItem("xAvgCharWidth", 2); //Average weighted advance width of lower case
		fieldTypes.addItem("usWeightClass", 3); //Weight class
		fieldTypes.addItem("usWidthClass", 3); //Width class
		fieldTypes.addItem("fsType", 3); //TrueType font characteristics
		fieldTypes.addItem("ySubscriptXSize", 3); //Subscript horizontal font size
		fieldTypes.addItem("ySubscriptYSize", 3); //Subscript vertical font size
		fieldTypes.addItem("ySubscriptXOffset", 3); //Subscript horizontal font offset
		fieldTypes.addItem("ySubscriptYOffset", 3); //Subscript vertical font offset
		fieldTypes.addItem("ySuperscriptXSize", 3); //Superscript horizontal font size
		fieldTypes.addItem("ySuperscriptYSize", 3); //Superscript vertical font size
		fieldTypes.addItem("ySuperscriptXOffset", 3); //Superscript horizontal font offset
		fieldTypes.addItem("ySuperscriptYOffset", 3); //Superscript vertical font offset
		fieldTypes.addItem("yStrikeoutSize", 3); //Strikeout size
		fieldTypes.addItem("yStrikeoutPosition", 3); //Strikeout position
		fieldTypes.addItem("sFamilyClass", 3); //Font family class and subclass
		fieldTypes.addItem("bFamilyType", 1); //[10]PANOSE
		fieldTypes.addItem("bSerifStyle", 1);
		fieldTypes.addItem("bWeight", 1);
		fieldTypes.addItem("bProportion", 1);
		fieldTypes.addItem("bContrast", 1);
		fieldTypes.addItem("bStrokeVariation", 1);
		fieldTypes.addItem("bArmStyle", 1);
		fieldTypes.addItem("bLetterform", 1);
		fieldTypes.addItem("bMidline", 1);
		fieldTypes.addItem("bXHeight", 1);
		fieldTypes.addItem("ulUnicodeRange1", 5); //Unicode Character Range
		fieldTypes.addItem("ulUnicodeRange2", 5); //Unicode Character Range
		fieldTypes.addItem("ulUnicodeRange3", 5); //Unicode Character Range
		fieldTypes.addItem("ulUnicodeRange4", 5); //Unicode Character Range
		fieldTypes.addItem("achVendID", 11); //Font Vendor Identification
		// Code 11 has no case in readFormatValue, so achVendID is sized here as 4 bytes.
		fieldSizes.addItem("achVendID", 4L);

		fieldTypes.addItem("fsSelection", 3); //Font selection flags
		fieldTypes.addItem("usFirstCharIndex", 3); //The minimum Unicode index in this font.
		fieldTypes.addItem("usLastCharIndex", 3); //The maximum Unicode index in this font.
		fieldTypes.addItem("sTypoAscender", 2); //Typographic ascender
		fieldTypes.addItem("sTypoDescender", 2); //Typographic descender
		fieldTypes.addItem("sTypoLineGap", 2); //Typographic line gap
		fieldTypes.addItem("usWinAscent", 3); //Windows ascender
		// Declaration stops at usWinDescent. The code-page, height, default-char, break-char and
		// max-context keys are supplied by readFields instead.
		fieldTypes.addItem("usWinDescent", 3); //Windows descender
	}
	///#endregion
}
