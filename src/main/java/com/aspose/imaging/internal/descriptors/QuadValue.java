/*
 * Produces four Locales lengths from a CSS value of one to four parts, each parsed by
 * AutoLength.parseUnit after a CssUnitValue cast. A non-list value is repeated into all four
 * slots; a list goes through expand, which copies its items into a four-slot array and fills the
 * missing slots.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class QuadValue extends SvgValue
{
	private final Locales first;

    private final Locales second;

    private final Locales third;

    private final Locales fourth;

	private QuadValue(CssValue value)
	{
		super(value);
		CssValue[] list;
		// value type 2 is a list of values
		if (value.getValueType() == 2)
		{
			list = expand(ValueConverter.tryCast(value, CssValueList.class));
		}
		else
		{
			list = new CssValue[] { value, value, value, value };
		}

		first = AutoLength.parseUnit((CssUnitValue) list[0]);
		second = AutoLength.parseUnit((CssUnitValue) list[1]);
		third = AutoLength.parseUnit((CssUnitValue) list[2]);
		fourth = AutoLength.parseUnit((CssUnitValue) list[3]);
	}

	private CssValue[] expand(CssValueList list)
	{
		CssValue[] result = new CssValue[4];
		int count = list.getLength();
		// Items are copied first so the switch can reuse them, e.g. two items a, b give a, b, a,
		// b, and three items a, b, c give a, b, c, b.
		for (int i = 0; i < count; i++)
		{
			result[i] = list.item(i);
		}

		switch (count)
		{
			case 1:
				{
					// One item fills all four slots with the same object.
					result[3] = result[2] = result[1] = result[0];
					break;
				}
			case 2:
				{
					result[2] = result[0];
					result[3] = result[1];
					break;
				}
			case 3:
				{
					result[3] = result[1];
					break;
				}
			case 4:
				{
					break;
				}
		}
		return result;
	}

	public Locales getFirst()
	{
		return first;
	}

	public Locales getSecond()
	{
		return second;
	}

	public Locales getThird()
	{
		return third;
	}

	public Locales getFourth()
	{
		return fourth;
	}

	public static QuadValue create(CssValue value)
	{
		return new QuadValue(value);
	}

}
