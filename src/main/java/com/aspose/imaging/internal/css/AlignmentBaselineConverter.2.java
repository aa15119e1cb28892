/*
 * Converts alignment-baseline keywords to and from AlignmentBaseline values through EnumConverter.
 * format switches on the numeric code from getValue to return a keyword. tryParse normalizes the
 * text, looks up its position in the shared keywords map and picks the matching constant. The
 * keyword list is in the same order as format's code cases, so a change to one must be mirrored in
 * the other.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.AlignmentBaseline;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class AlignmentBaselineConverter extends EnumConverter<AlignmentBaseline>
{
	/**
	 * tryParse switches on the position in this list, so reordering or inserting entries shifts
	 * every case it relies on.
	 */
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"baseline",
					"use-script",
					"before-edge",
					"text-before-edge",
					"after-edge",
					"text-after-edge",
					"central",
					"middle",
					"ideographic",
					"alphabetic",
					"hanging",
					"mathematical"
			);

	/**
	 * Codes outside 0 to 11 throw ArgumentException, and a null value fails earlier, at getValue.
	 */
	@Override
	public String format(AlignmentBaseline value)
	{
		switch (value.getValue())
		{
			case 0:
				return "baseline";
			case 1:
				return "use-script";
			case 2:
				return "before-edge";
			case 3:
				return "text-before-edge";
			case 4:
				return "after-edge";
			case 5:
				return "text-after-edge";
			case 6:
				return "central";
			case 7:
				return "middle";
			case 8:
				return "ideographic";
			case 9:
				return "alphabetic";
			case 10:
				return "hanging";
			case 11:
				return "mathematical";
			default:
				throw new ArgumentException("value");
		}
	}

	/**
	 * outValue is a caller-supplied one-element holder that is written only when a case matches;
	 * any other index returns false and leaves it unchanged.
	 */
	@Override
	public boolean tryParse(String textValue,  AlignmentBaseline [] outValue)
	{
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = AlignmentBaseline.Baseline;
				return true;
			case 1:
				outValue[0] = AlignmentBaseline.UseScript;
				return true;
			case 2:
				outValue[0] = AlignmentBaseline.BeforeEdge;
				return true;
			case 3:
				outValue[0] = AlignmentBaseline.TextBeforeEdge;
				return true;
			case 4:
				outValue[0] = AlignmentBaseline.AfterEdge;
				return true;
			case 5:
				outValue[0] = AlignmentBaseline.TextAfterEdge;
				return true;
			case 6:
				outValue[0] = AlignmentBaseline.Central;
				return true;
			case 7:
				outValue[0] = AlignmentBaseline.Middle;
				return true;
			case 8:
				outValue[0] = AlignmentBaseline.Ideographic;
				return true;
			case 9:
				outValue[0] = AlignmentBaseline.Alphabetic;
				return true;
			case 10:
				outValue[0] = AlignmentBaseline.Hanging;
				return true;
			case 11:
				outValue[0] = AlignmentBaseline.Mathematical;
				return true;
			default:
				return false;
		}
	}
}
