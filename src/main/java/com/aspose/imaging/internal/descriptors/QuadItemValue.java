/*
 * Expands a CSS value of one to four parts into four AutoLength values in CSS box shorthand order.
 * The constructor gathers the parts into a list, iterating a CssValueList or taking the value
 * alone; normalize then pads the list to exactly four, and each slot is parsed with
 * AutoLength.parse. The four fields are final and set once.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class QuadItemValue extends SvgValue
{
	private final AutoLength first;

	private final AutoLength second;

	private final AutoLength third;

	private final AutoLength fourth;

	private QuadItemValue(CssValue value)
	{
		super(value);
		IGenericList<CssValue> list = new List<CssValue>();
		// value type 2 is a list of values
		if (value.getValueType() == 2)
		{
			// The iterator is disposed in finally when it implements IDisposable, so disposal runs
			// even if adding an item throws.
			Iterator<CssValue> itr = ((CssValueList)value).iterator();
			try
			{
				while (itr.hasNext())
				{
					list.addItem(itr.next());
				}
			}
			finally
			{
				if (ValueConverter.isDisposable(itr, IDisposable.class))
				{
					((IDisposable)itr).dispose();
				}
			}
		}
		else
		{
			list.addItem(value);
		}

		// normalize must run before the four get_Item calls, which need indexes 0 to 3 to exist.
		IGenericList<CssValue> list2 = normalize(list);
		this.first = AutoLength.parse(list2.get_Item(0));
		this.second = AutoLength.parse(list2.get_Item(1));
		this.third = AutoLength.parse(list2.get_Item(2));
		this.fourth = AutoLength.parse(list2.get_Item(3));
	}

	private IGenericList<CssValue> normalize(IGenericList<CssValue> list)
	{
		CssValue[] items = new CssValue[4];
		// copyToTArray puts the gathered parts at the front of the four-slot array, and the switch
		// fills the rest, e.g. [a, b] becomes [a, b, a, b] and [a, b, c] becomes [a, b, c, b].
		list.copyToTArray(items, 0);
		switch (list.size())
		{
			case 1:
				CssValue single = list.get_Item(0);
				items[1] = single;
				items[2] = single;
				items[3] = single;
				break;
			case 2:
				items[2] = list.get_Item(0);
				items[3] = list.get_Item(1);
				break;
			case 3:
				items[3] = list.get_Item(1);
				break;
			case 4:
				break;
		}

		// ArrayFactory.asList wraps the four-slot array as the list the constructor reads.
		return ArrayFactory.asList((CssValue[])items);
	}

	public AutoLength getFirst()
	{
		return first;
	}

	public AutoLength getSecond()
	{
		return second;
	}

	public AutoLength getThird()
	{
		return third;
	}

	public AutoLength getFourth()
	{
		return fourth;
	}

	public static QuadItemValue create(CssValue value)
	{
		return new QuadItemValue(value);
	}
}
