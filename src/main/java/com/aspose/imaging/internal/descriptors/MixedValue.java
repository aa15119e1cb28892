/*
 * Holds either an OptionSetThreeC set parsed from the value's text or an AutoLength parsed from a
 * CssUnitValue, with valueSet telling which one was filled. The choice is made once in the
 * constructor by isFunctionName().
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSetThreeC;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;

public class MixedValue extends SvgValue
{
	private	OptionSetThreeC values;
	private	AutoLength value;
	private boolean valueSet;

	private MixedValue(CssValue value)
	{
		super(value);
		// values starts as a fresh set, so getValues returns that set rather than null when the
		// length branch runs.
		this.values = new OptionSetThreeC();

		if (isFunctionName())
		{
			// The text is parsed by the converter registered for OptionSetThreeC; setValues clears
			// valueSet and value stays null.
			setValues((OptionSetThreeC)ConverterRegistry.getEnumConverter(OptionSetThreeC.class).parse(getText()));
		}
		else
		{
			setValue(AutoLength.parseUnit((CssUnitValue) value));
		}
	}

	public AutoLength getValue()
	{
		return value;
	}

	private void setValue(AutoLength value)
	{
		// valueSet true means value holds the parsed length while values is still the starting
		// set.
		valueSet = true;
		this.value = value;
	}

	public OptionSetThreeC getValues()
	{
		return values;
	}

	private void setValues(OptionSetThreeC values)
	{
		valueSet = false;
		this.values = values;
	}

	public boolean isValueSet()
	{
		return valueSet;
	}

	public static MixedValue create(CssValue value)
	{
		return new MixedValue(value);
	}
}
