/*
 * Converts a CSS value into two Locales lengths via AutoLength.parseUnit, sharing one parsed
 * object when only one value is given and using the first two items of a longer list. The fields
 * are set only in the constructor.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;

public class FirstSecondValue extends SvgValue
{
	private Locales first;
	private Locales second;

	private FirstSecondValue(CssValue value)
	{
		super(value);
		// value type 2 is a list of values
		if (value.getValueType() == 2)
		{
			// Every item read must be a CssUnitValue; the cast throws ClassCastException
			// otherwise, for example for a keyword item.
			CssValueList list = (CssValueList)value;
			if (list.getLength() == 1)
			{
				second = AutoLength.parseUnit((CssUnitValue) list.item(0));
				first = second;
			}
			else
			{
				first = AutoLength.parseUnit((CssUnitValue) list.item(0));
				second = AutoLength.parseUnit((CssUnitValue) list.item(1));
			}
		}
		else
		{
			second = AutoLength.parseUnit((CssUnitValue) value);
			first = second;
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

	public static FirstSecondValue create(CssValue value)
	{
		return new FirstSecondValue(value);
	}

}
