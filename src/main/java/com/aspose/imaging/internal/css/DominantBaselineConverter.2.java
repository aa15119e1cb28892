/*
 * Converts dominant-baseline keywords to DominantBaseline constants and back. Unlike the
 * alignment-baseline list, auto comes first here, and central and middle come before the
 * after-edge entries, so this order is its own. format switches on the numeric code and tryParse
 * on the index from keywords.indexOf after normalizing the text; both use the same twelve-entry
 * order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.DominantBaseline;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class DominantBaselineConverter extends EnumConverter<DominantBaseline>
{
	/**
	 * The index order here defines tryParse's cases; for example, middle is entry 5, which matches
	 * format's code 5.
	 */
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"auto",
					"baseline",
					"before-edge",
					"text-before-edge",
					"central",
					"middle",
					"after-edge",
					"text-after-edge",
					"ideographic",
					"alphabetic",
					"hanging",
					"mathematical"
			);

	@Override
	public String format(DominantBaseline value)
	{
		switch (value.getValue())
		{
			case 0:
				return "auto";
			case 1:
				return "baseline";
			case 2:
				return "before-edge";
			case 3:
				return "text-before-edge";
			case 4:
				return "central";
			case 5:
				return "middle";
			case 6:
				return "after-edge";
			case 7:
				return "text-after-edge";
			case 8:
				return "ideographic";
			case 9:
				return "alphabetic";
			case 10:
				return "hanging";
			case 11:
				return "mathematical";
			default:
				// Codes above 11 or below 0 throw ArgumentException naming the parameter.
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  DominantBaseline [] outValue)
	{
		// outValue must hold at least one slot; on a miss the method returns false without
		// touching it.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = DominantBaseline.Auto;
				return true;
			case 1:
				outValue[0] = DominantBaseline.Baseline;
				return true;
			case 2:
				outValue[0] = DominantBaseline.BeforeEdge;
				return true;
			case 3:
				outValue[0] = DominantBaseline.TextBeforeEdge;
				return true;
			case 4:
				outValue[0] = DominantBaseline.Central;
				return true;
			case 5:
				outValue[0] = DominantBaseline.Middle;
				return true;
			case 6:
				outValue[0] = DominantBaseline.AfterEdge;
				return true;
			case 7:
				outValue[0] = DominantBaseline.TextAfterEdge;
				return true;
			case 8:
				outValue[0] = DominantBaseline.Ideographic;
				return true;
			case 9:
				outValue[0] = DominantBaseline.Alphabetic;
				return true;
			case 10:
				outValue[0] = DominantBaseline.Hanging;
				return true;
			case 11:
				outValue[0] = DominantBaseline.Mathematical;
				return true;
			default:
				return false;
		}
	}
}
