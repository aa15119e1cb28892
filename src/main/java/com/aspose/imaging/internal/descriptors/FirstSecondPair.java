/*
 * Parses a CSS value into two OptionSetFourC values using the enum converter registered for that
 * type in ConverterRegistry. Each list item, or the value itself, is read as a PrimitiveValue
 * string and passed to the converter's parse. A one-value input puts the same parsed object in
 * both slots.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSetFourC;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css.EnumConverter2;

public class FirstSecondPair extends SvgValue
{
	private OptionSetFourC first;
	private OptionSetFourC second;

	private FirstSecondPair(CssValue value)
	{
		super(value);
		// These starting sets are replaced on every path below, since each branch assigns both
		// fields.
		this.first = new OptionSetFourC();
		this.second = new OptionSetFourC();

		EnumConverter2 converter = ConverterRegistry.getEnumConverter(OptionSetFourC.class);
		// value type 2 is a list of values
		if (value.getValueType() == 2)
		{
			CssValueList list = (CssValueList)value;
			// With one item, both fields get the same parsed result; with two or more, only the
			// first two items are read, so a third item is ignored.
			if (list.getLength() == 1)
			{
				// Each cast assumes the item is a PrimitiveValue; anything else throws
				// ClassCastException before the field is set.
				second = (OptionSetFourC)converter.parse(((PrimitiveValue)list.item(0)).getStringValue());
				first = second;
			}
			else
			{
				first = (OptionSetFourC)converter.parse(((PrimitiveValue)list.item(0)).getStringValue());
				second = (OptionSetFourC)converter.parse(((PrimitiveValue)list.item(1)).getStringValue());
			}
		}
		else
		{
			OptionSetFourC single = (OptionSetFourC)converter.parse(((PrimitiveValue)value).getStringValue());
			second = single;
			first = single;
		}
	}

	public OptionSetFourC getFirst()
	{
		return this.first;
	}

	public OptionSetFourC getSecond()
	{
		return second;
	}

	public static FirstSecondPair create(CssValue value)
	{
		return new FirstSecondPair(value);
	}

}
