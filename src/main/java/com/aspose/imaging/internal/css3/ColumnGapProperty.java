/*
 * Registers column-gap with the numeric-keyword base; the only keyword entry is normal, which is
 * also the initial value. All other parsing is inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class ColumnGapProperty extends NumericKeywordParser
{
	/**
	 * Holds the single keyword the base parser may match for this property; filled once and
	 * shared.
	 */
	private static NamedDictionary<CssValue> columnGapValues = new NamedDictionary<CssValue>();

	static
	{
		columnGapValues.add("normal", CssKeywords.NORMAL);
	}

	@Override
	public String getName()
	{
		return "column-gap";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.COLUMN_GAP;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NORMAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return ColumnGapProperty.columnGapValues;
	}
}
