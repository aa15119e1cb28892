/*
 * Supplies decoding helpers that sit on one abstract lookup, getGlyph, which subclasses implement.
 * Single values are converted to enum integers, and list values are OR'd together. Colours are
 * converted to ARGB, lengths are parsed, and a static table built lazily decides whether an id
 * applies to a given geometry.
 */
package com.aspose.slides.internal.charmap;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.common.EnumHelper;
import com.aspose.slides.internal.common.LookupTable;
import com.aspose.slides.internal.flagsets.FlagListCondition;
import com.aspose.slides.internal.flagsets.FlagMaskCondition;
import com.aspose.slides.internal.geometry.GeometryDefaults;
import com.aspose.slides.internal.predicates.ElementCondition;
import com.aspose.slides.internal.values.ColorValue;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.CssValueList;
import com.aspose.slides.internal.style2.LengthValue;
import com.aspose.slides.ms.System.RuntimeType;

public abstract class CharacterMapBase
{
	public abstract CssValue getGlyph(int i);

	/**
	 * metrics is the enum type used for the conversion, and i is the property id passed to
	 * getGlyph.
	 */
	public final int applyToGlyphs(RuntimeType metrics, int i)
	{
		CssValue value = getGlyph(i);
		// Value type 1 is handled as one scalar; every other type is cast to CssValueList, which
		// throws ClassCastException for a non-list.
		if (value.getValueType() == 1)
			return EnumHelper.toInt(metrics, value.getValue());

		// a list of values: the converted values are combined bitwise
		CssValueList parmList = (CssValueList)value;
		IGenericEnumerator enumerator = parmList.iterator();
		enumerator.hasNext();
		// The first element seeds the result, and every later one is OR'd in; for example, members
		// converting to 1 and 4 give 5.
		int num = EnumHelper.toInt(metrics, ((CssValue)enumerator.next()).getValue());
		while (enumerator.hasNext())
			num |= EnumHelper.toInt(metrics, ((CssValue)enumerator.next()).getValue());

		return num;
	}

	public final ArgbColor getCharIndex(int i)
	{
		// Expects a ColorValue at the id and converts its colour to ARGB.
		return ((ColorValue)getGlyph(i)).getColor().toArgb();
	}

	public final LengthValue getGlyphMetrics(int i)
	{
		return LengthValue.parse(getGlyph(i));
	}

	/**
	 * Built on the first isCompatible call and shared by all instances afterwards.
	 */
	private static LookupTable<Integer, ElementCondition<GeometryDefaults>> flagTable;

	public final boolean isCompatible(int i, GeometryDefaults geometry)
	{
		if (flagTable == null)
			flagTable = createFlagTable();

		// Ids with no entry are treated as compatible with any geometry.
		if (flagTable.containsKey(i))
			return flagTable.get(i).matches(geometry);

        return true;
	}

	private static LookupTable<Integer, ElementCondition<GeometryDefaults>> createFlagTable()
	{
		LookupTable flags = new LookupTable<>();

		// Each id maps to a condition on the geometry; negate inverts it, so a negated entry
		// matches only geometries the inner condition rejects.
		flags.add(39, new FlagListCondition(6, 7));
		flags.add(56, new FlagListCondition(6, 7));
		flags.add(65, new FlagMaskCondition(0).negate());
		flags.add(69, new FlagListCondition(15));
		flags.add(70, new FlagListCondition(1, 2, 6));
		flags.add(71, new FlagMaskCondition(2, 3));
		flags.add(101, new FlagListCondition(14));
		flags.add(150, new FlagMaskCondition(0).negate());
		flags.add(159, new FlagListCondition(2));
		flags.add(160, new FlagListCondition(2));
		flags.add(161, new FlagListCondition(2));
		flags.add(158, new FlagListCondition(2));
		flags.add(162, new FlagListCondition(1, 0, 3, 7, 2, 21, 4, 6, 15));
		flags.add(163, new FlagListCondition(1, 0, 3, 7, 2, 21, 4, 6, 15));
		flags.add(164, new FlagListCondition(1, 0, 3, 7, 2, 21, 4, 6, 15));
		flags.add(165, new FlagListCondition(1, 0, 3, 7, 2, 21, 4, 6, 15));
		flags.add(166, new FlagListCondition(1, 0, 3, 7, 2, 21, 4, 6, 15));
		flags.add(173, new FlagListCondition(6, 15, 13, 12, 10, 9, 7, 11, 8).negate());
		flags.add(174, new FlagListCondition(6, 15, 13, 12, 10, 9, 7, 11, 8).negate());
		flags.add(175, new FlagListCondition(6, 15, 13, 12, 10, 9, 7, 11, 8).negate());
		flags.add(176, new FlagListCondition(6, 15, 13, 12, 10, 9, 7, 11, 8).negate());
		flags.add(187, new FlagListCondition(1, 2, 6));
		flags.add(193, new FlagListCondition(1, 2, 6));
		flags.add(198, new FlagListCondition(11, 9, 10, 11, 12, 13).negate());
		flags.add(199, new FlagListCondition(11, 9, 10, 11, 12, 13).negate());
		flags.add(200, new FlagListCondition(11, 9, 10, 11, 12, 13).negate());
		flags.add(201, new FlagListCondition(11, 9, 10, 11, 12, 13).negate());
		flags.add(202, new FlagListCondition(11, 9, 10, 11, 12, 13).negate());
		flags.add(222, new FlagMaskCondition(0).negate());
		flags.add(238, new FlagListCondition(6, 7));
		flags.add(240, new FlagListCondition(1, 2, 6, 14, 3));
		flags.add(254, new FlagListCondition(1, 2, 6));
		flags.add(262, new FlagMaskCondition(0).negate());
        flags.add(272, new FlagListCondition(0, 7, 3, 14));
        flags.add(254, new FlagListCondition(1, 2, 6));
        flags.add(284, new FlagListCondition(1, 2, 6));
        flags.add(289, new FlagMaskCondition(0).negate());
        return flags;
	}
}
