/*
 * Renders the flag bits of a character map's break map as a space-separated list of StyleFlags
 * names, or "none" when no bit is set. getText reads the flag value once, tests four single bits
 * from highest to lowest, and joins each set bit's enum name through appendWithSpace.
 */
package com.aspose.slides.internal.cssvalues;

import com.aspose.slides.internal.charmap.CharacterMap;
import com.aspose.slides.internal.enums.EnumHelper;
import com.aspose.slides.internal.flags.StyleFlags;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.visitor.ElementMetaData;

public class FlagsStringValue extends StyleValue
{
	private CharacterMap map;

	public FlagsStringValue(ElementMetaData metaData, CharacterMap map)
	{
		super(metaData);

		this.map = map;
	}

	public String getText()
	{
		int value = map.asBreakMap().getFlags();

		if (value == 0)
			return "none";

		StringAccumulator sb = new StringAccumulator();

		// Bits are tested in the order 8, 4, 2, 1, so the highest flag is listed first; for
		// example, a value of 9 gives the name for 8, a space, then the name for 1. Bits above 8
		// are never written.
		if ((value & 8) == 8)
			appendWithSpace(sb, EnumHelper.getName(TypeChecks.typeOf(StyleFlags.class), 8));

		if ((value & 4) == 4)
			appendWithSpace(sb, EnumHelper.getName(TypeChecks.typeOf(StyleFlags.class), 4));

		if ((value & 2) == 2)
			appendWithSpace(sb, EnumHelper.getName(TypeChecks.typeOf(StyleFlags.class), 2));

		if ((value & 1) == 1)
			appendWithSpace(sb, EnumHelper.getName(TypeChecks.typeOf(StyleFlags.class), 1));

		return sb.toString();
	}

	private void appendWithSpace(StringAccumulator sb, String value)
	{
		// A space goes only between names, so the result has no leading or trailing space.
		if (sb.length() != 0)
			sb.append(" ");

		sb.append(value);
	}
}
