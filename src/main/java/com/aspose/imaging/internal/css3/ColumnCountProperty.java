/*
 * Registers column-count with the numeric-keyword base, giving it a keyword table holding only
 * auto, which is also the initial value. Values outside the table are left to the base parser.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class ColumnCountProperty extends NumericKeywordParser
{
	/**
	 * One entry, filled once at class initialization and shared through getValueMap.
	 */
	private static NamedDictionary<CssValue> columnCountValues = new NamedDictionary<CssValue>();

	static
	{
		columnCountValues.add("auto", CssKeywords.AUTO);
	}

	@Override
	public String getName()
	{
		return "column-count";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.COLUMN_COUNT;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.AUTO;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return ColumnCountProperty.columnCountValues;
	}
}
