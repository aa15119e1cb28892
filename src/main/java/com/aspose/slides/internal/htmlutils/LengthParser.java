/*
 * Converts CSS-style length strings either to a float in points or to LengthValue records that
 * keep the number and a unit code. Each parser uses one regex with a signed decimal in group 1 and
 * an optional unit in group 2, and UNIT_INDEX turns the unit text into the position used by the
 * switches. tryParseLength and tryParseSimpleLength convert at once. parseLengthList and
 * parseLengthValue keep the unit for toPointsWithBase to resolve later. dpiScale is read once when
 * the class loads and is used by the pixel conversions in toPointsWithBase and pointsToPixels.
 */
package com.aspose.slides.internal.htmlutils;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fontsize.FontSizeResolver;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.MatchCollection;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.visitor.ElementMetaData;
import com.aspose.slides.internal.visitor.LengthValue;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class LengthParser
{
	static float[] FONT_SIZES = new float[] { 16f,19.5f,22.5f,27.5f,33.5f,39.5f,48f,56.5f,68.5f,83f };

	private static float dpiScale;

	static
	{
		// Read once from the miter limit of a graphics context on a 1×1 bitmap; it is the divisor
		// in the pixel cases of toPointsWithBase and pointsToPixels.
		dpiScale = GraphicsContext.create(new Bitmap(1, 1)).getMiterLimit();
	}

	private static final NameIndex UNIT_INDEX;

	static
	{
		// The position in this list is the case label in the switches below: px 0, pt 1, em 2, %
		// 3, ex 4, in 5, cm 6, mm 7, pc 8.
		UNIT_INDEX = new NameIndex("px", "pt", "em", "%", "ex", "in", "cm", "mm",
				"pc");
	}

	public static boolean tryParseLength(String value, float[] result, float fontSize, ElementMetaData metaData)
	{
		Operators.checkNotNull(value, "value");

		String toParse = value;

		// "larger" is replaced by the parent's font size text, so the parse below runs on that
		// number; metaData must have a parent in this case.
		if ("larger".equals(value))
		{
			toParse = metaData.getParent().getFont().getSize().toString();
		}

		if (Regex.isMatch(toParse, "([-+]?\\d*\\.?\\d+)(pt|px|em|ex|in|cm|mm|pc|%)?"))
		{
			Match m = Regex.match(toParse, "([-+]?\\d*\\.?\\d+)(pt|px|em|ex|in|cm|mm|pc|%)?");

			Object numberObj = NumberParser.parse(m.getGroups().getGroup(1).getText());

			if (numberObj == null)
				return false;

			result[0] = TypeChecks.unbox(numberObj, float.class).floatValue();

			String unit = StringExtensions.toLower(m.getGroups().getGroup(2).getText(), DefaultFormat.getInvariant());

			// Only px, em and % change the number; every other unit, including pt and in, leaves
			// it as parsed, so "1in" yields 1.
			switch (UNIT_INDEX.indexOf(unit))
			{
				case 0: // px
					// For example, 16px becomes 12.
					result[0] = pixelsToPoints(result[0]);
					break;

				case 2: // em
				{
					float emSize = fontSize;

					// For an element node (node type 1), the size from FontSizeResolver replaces
					// the fontSize argument; for example, 1.5em at 12 gives 18.
					if (metaData.getElement() != null && metaData.getElement().getNodeType() == 1)
					{
						FontSizeResolver rf = new FontSizeResolver(metaData.getElement());
						emSize = rf.getFontSize();
					}

					result[0] = multiply(result[0], emSize);
					break;
				}

				case 3: // %
					// For example, 150% with a fontSize of 12 gives 18.
					result[0] = percentOf(result[0], fontSize);
					break;
			}

			return true;
		}

		return false;
	}

	public static boolean tryParseSimpleLength(String value, float[] result)
	{
		// Null or empty input sets the result to 0 and returns false.
		if (StringExtensions.isNullOrEmpty(value))
		{
			result[0] = 0;
			return false;
		}

		if (Regex.isMatch(value, "([-+]?\\d*\\.?\\d+)(pt|px|em|ex|in|cm|mm|pc|%)?"))
		{
			Match m = Regex.match(value, "([-+]?\\d*\\.?\\d+)(pt|px|em|ex|in|cm|mm|pc|%)?");

			Object numberObj = NumberParser.parse(m.getGroups().getGroup(1).getText());

			if (numberObj == null)
				return false;

			result[0] = TypeChecks.unbox(numberObj, float.class).floatValue();

			String unit = StringExtensions.toLower(m.getGroups().getGroup(2).getText(), DefaultFormat.getInvariant());

			switch (UNIT_INDEX.indexOf(unit)) {
				case 0: // px
					result[0] = pixelsToPoints(result[0]);
					break;

				case 2: // em
					// With no font size available, an em value always becomes 0.
					result[0] = multiply(result[0], 0);
					break;

				case 3: // %
					// Percent goes through pointsFromPica, so 50% becomes 50 / 100 * 12 = 6.
					result[0] = pointsFromPica(result[0]);
					break;
			}

			return true;
		}

		return false;
	}

	public static float pointsFromPica(float value)
	{
		// Scales a percentage of 12; the result is rounded by MathHelper.round with 1 as the
		// second argument.
		return (float)MathHelper.round(value / 100 * 12, (short)1);
	}

	public static float percentOf(float value, float by)
	{
		return by * (value / 100);
	}

	public static float multiply(float a, float b)
	{
		return a * b;
	}

	public static float pixelsToPoints(float value)
	{
		return value * 0.75f;
	}

	/**
	 * Turns every regex match in the string into a LengthValue with a unit code (pt 0, em 1, ex 2,
	 * % 3, px 4, in 5, cm 6, mm 7, pc 8). A number with no unit falls to the default case as
	 * points. Empty input, or a number that cannot be parsed, adds an auto entry; for example,
	 * "10px 2em" gives [(10, 4), (2, 1)].
	 */
	public static IGenericList<LengthValue> parseLengthList(String value)
	{
		IGenericList<LengthValue> result = new List<LengthValue>();

		if (StringExtensions.isNullOrEmpty(value))
		{
			result.addItem(new LengthValue(true));
			return result;
		}

		MatchCollection mc = Regex.matches(value,
					"([-+]?\\d*\\.?\\d+)(pt|px|em|ex|in|cm|mm|pc|%)?");

		for (int i = 0; i < mc.getCount(); i++)
		{
			Match m = mc.getMatch(i);

			if (m.isSuccess())
			{
				// This placeholder is replaced in every switch branch.
				LengthValue len = new LengthValue(0.0f, 0, true, false);

				Object numberObj = NumberParser.parse(m.getGroups().getGroup(1).getText());

				if (numberObj == null)
				{
					result.addItem(new LengthValue(true));
					continue;
				}

				float number = TypeChecks.unbox(numberObj, float.class).floatValue();

				String unit = StringExtensions.toLower(m.getGroups().getGroup(2).getText(), DefaultFormat.getInvariant());

				switch (UNIT_INDEX.indexOf(unit)) {
					case 0: // px
						len = new LengthValue(number, 4);
						break;

					case 1: // pt
						len = new LengthValue(number, 0);
						break;

					case 2: // em
						len = new LengthValue(number, 1);
						break;

					case 3: // %
						len = new LengthValue(number, 3);
						break;

					case 4: // ex
						len = new LengthValue(number, 2);
						break;

					case 5: // in
						len = new LengthValue(number, 5);
						break;

					case 6: // cm
						len = new LengthValue(number, 6);
						break;

					case 7: // mm
						len = new LengthValue(number, 7);
						break;

					case 8: // pc
						len = new LengthValue(number, 8);
						break;

					default:
						len = new LengthValue(number, 0);
						break;
				}

				result.addItem(len);
			}
		}

		return result;
	}

	public static LengthValue parseLengthValue(String value)
	{
		if (StringExtensions.isNullOrEmpty(value))
		{
			return new LengthValue(true);
		}

		// "auto" gives an auto length, and "inherit" gives a zero length flagged as inherit.
		if (StringExtensions.equalsWithComparison(value, "auto", (short)5))
		{
			return new LengthValue(true);
		}

		if (StringExtensions.equalsWithComparison(value, "inherit", (short)5))
		{
			LengthValue len = new LengthValue(0.0f);
			len.setInherit(true);
			return len;
		}

		IGenericList<LengthValue> lengths = parseLengthList(value);

		// No match gives auto; otherwise only the first length is kept, so "5pt 3pt" gives 5pt.
		if (lengths.size() == 0)
		{
			return new LengthValue(true);
		}

		return lengths.get_Item(0);
	}

	/**
	 * An auto length returns baseFontSize itself. The unit codes match those of parseLengthList;
	 * for example, 2ex at a base of 12 gives 12, 1in gives 72, and 2.54cm gives about 72.
	 */
	public static float toPointsWithBase(LengthValue length, float baseFontSize)
	{
		if (length.isAuto())
		{
			return baseFontSize;
		}

		switch (length.getUnit()) {
			case 0: // points
				return length.getValue();

			case 1: // em
				return length.getValue() * baseFontSize;

			case 2: // ex
				return length.getValue() * baseFontSize / 2;

			case 3: // percent
				return baseFontSize * (length.getValue() / 100);

			case 4: // pixels
				// Pixels are scaled by 72 / dpiScale; pointsToPixels applies the inverse.
				return length.getValue() * 72 / dpiScale;

			case 5: // inches
				return length.getValue() * 72;

			case 6: // centimeters
				return (float)(length.getValue() * 28.3464567);

			case 7: // millimeters
				return (float)(length.getValue() * 2.83464567);

			case 8: // picas
				return length.getValue() * 12;

			default:
				return length.getValue();
		}
	}

	/**
	 * Uses a base font size of 12 pt for em, ex and percent.
	 */
	public static float toPoints(LengthValue length)
	{
		return toPointsWithBase(length, 12.0f);
	}

	public static float pointsToPixels(float pt)
	{
		return pt / (72 / dpiScale);
	}
}
