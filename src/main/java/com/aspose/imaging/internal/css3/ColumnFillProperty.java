/*
 * Supplies column-fill to the identifier base with two keywords, auto and balance, and balance as
 * the initial value. The property is not inherited, and all matching against the table is done by
 * the base class.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class ColumnFillProperty extends IdentifierParser
{
	/**
	 * Shared static table; its instance is returned directly by getValueMap below.
	 */
	private static NamedDictionary<CssValue> columnFillValues = new NamedDictionary<CssValue>();

	static
	{
		columnFillValues.add("auto", CssKeywords.AUTO);
		columnFillValues.add("balance", CssKeywords.BALANCE);
	}

	@Override
	public String getName()
	{
		return "column-fill";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.COLUMN_FILL;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.BALANCE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return ColumnFillProperty.columnFillValues;
	}
}
