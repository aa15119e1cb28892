/*
 * Parses a CSS list of one to four lengths that may also contain the FILL keyword into four
 * Locales values and a skipped flag. The constructor collects each list item except FILL, which
 * only sets skipped; normalize then pads the remaining items to four slots in CSS box shorthand
 * order, and each slot is parsed by AutoLength.parseUnit. A non-list value is used as the only
 * item and leaves skipped false.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class QuadValueSkippable extends SvgValue
{
	private final Locales first;

	private final Locales second;

	private final Locales third;

	private final Locales fourth;

	private boolean skipped;

	private QuadValueSkippable(CssValue value)
	{
		super(value);
		IGenericList<CssValue> list = new List<CssValue>();
		// value type 2 is a list of values
		if (value.getValueType() == 2)
		{
			Iterator<CssValue> iterator = ((CssValueList)value).iterator();
			try
			{
				while (iterator.hasNext())
				{
					CssValue item = (CssValue)iterator.next();
					// FILL may appear anywhere in the list and is dropped from it, e.g. 10px fill
					// 20px yields two lengths and skipped true.
					if (item == ColorConstants.CssKeywords.FILL)
					{
						setSkipped(true);
					}
					else
					{
						list.addItem(item);
					}
				}
			}
			finally
			{
				if (ValueConverter.isDisposable(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}
		}
		else
		{
			list.addItem(value);
		}

		// Normalization works on the items left after FILL is removed, so the count that picks the
		// switch case excludes it.
		IGenericList<CssValue> list2 = normalize(list);
		this.first = AutoLength.parseUnit((CssUnitValue) list2.get_Item(0));
		this.second = AutoLength.parseUnit((CssUnitValue) list2.get_Item(1));
		this.third = AutoLength.parseUnit((CssUnitValue) list2.get_Item(2));
		this.fourth = AutoLength.parseUnit((CssUnitValue) list2.get_Item(3));
	}

	private IGenericList<CssValue> normalize(IGenericList<CssValue> list)
	{
		CssValue[] items = new CssValue[4];
		list.copyToTArray(items, 0);
		// e.g. one item a gives a, a, a, a; two items a, b give a, b, a, b; three items a, b, c
		// give a, b, c, b.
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

		return ArrayFactory.asList(items);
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

	public boolean isSkipped()
	{
		return skipped;
	}

	/**
	 * The only part that can change after construction; the four lengths are final.
	 */
	public void setSkipped(boolean value)
	{
			skipped = value;
	}

	public static QuadValueSkippable create(CssValue value)
	{
		return new QuadValueSkippable(value);
	}

}
