/*
 * Plugs the clear property into the identifier-parsing base by supplying its keyword table and
 * fixed metadata. Lookup and error handling for unknown words happen in the base class.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/**
 * Parser for clear; accepts none, left, right or both, starts from none, and reports itself as
 * not inherited.
 */
public class ClearProperty extends IdentifierParser
{
	/**
	 * Maps each accepted spelling to the shared keyword object; the initial value returned below
	 * is the same object stored under "none".
	 */
	private static NamedDictionary<CssValue> clearValues = new NamedDictionary<CssValue>();

	static
	{
		clearValues.add("none", CssKeywords.NONE);
		clearValues.add("left", CssKeywords.LEFT);
		clearValues.add("right", CssKeywords.RIGHT);
		clearValues.add("both", CssKeywords.BOTH);
	}

	@Override
	public String getName()
	{
		return "clear";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.CLEAR;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NONE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return ClearProperty.clearValues;
	}
}
