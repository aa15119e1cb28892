/*
 * Builds an immutable pair of Locales lengths from a CSS value, each part converted by
 * AutoLength.parseUnit after a CssUnitValue cast. A single value or a one-item list sets both
 * parts to the same object; a longer list uses its first two items.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;

public class FirstSecondRange extends SvgValue
{
	private final Locales first;
	private final Locales second;

	private FirstSecondRange(CssValue value)
	{
		super(value);
		// value type 2 is a list of values
		if (value.getValueType() == 2)
		{
			CssValueList list = (CssValueList)value;
			// Both final fields end up holding the one parsed object, e.g. [5px] gives first 5px
			// and second 5px.
			if (list.getLength() == 1)
			{
				second = AutoLength.parseUnit((CssUnitValue) list.item(0));
				first = second;
			}
			else
			{
				this.first = AutoLength.parseUnit((CssUnitValue) list.item(0));
				this.second = AutoLength.parseUnit((CssUnitValue) list.item(1));
			}
		}
		else
		{
			this.second = AutoLength.parseUnit((CssUnitValue) value);
			this.first = second;
		}
	}

	public Locales getFirst()
	{
		return first;
	}

	public Locales getSecond()
	{
		return second;
	}

	public static FirstSecondRange create(CssValue value)
	{
		return new FirstSecondRange(value);
	}
}
