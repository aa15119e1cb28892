/*
 * Base for filters that compare a state with one integer. The constructor reads the value's float
 * once and converts it to int for getValue.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

abstract class IntValueFilter extends MediaFeatureCriteria
{
	private int value;

	protected IntValueFilter(String description, CssValue dom)
	{
		super(description, dom);
		// A value that is not a CssLength makes this cast throw ClassCastException, so
		// construction fails.
		CssLength length = (CssLength) dom;
		value = ValueConverter.toInt(length.getFloatValue((short) 1));
	}

	protected int getValue()
	{
		return value;
	}
}
