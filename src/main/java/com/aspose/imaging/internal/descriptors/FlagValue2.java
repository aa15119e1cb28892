/*
 * Wraps a CSS value as either a flag, when isFunctionName() is true, or a Locales length parsed
 * from the base class's source as a CssUnitValue; only one is filled, so value stays null when
 * flag is true.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;

public class FlagValue2 extends SvgValue
{
	private	Locales value;
	private	boolean flag;

	private FlagValue2(CssValue value)
	{
		super(value);
		if (isFunctionName())
		{
			setFlag(true);
		}
		else
		{
			// The cast throws ClassCastException if the source is not a CssUnitValue.
			setValue(AutoLength.parseUnit((CssUnitValue) getSource()));
		}
	}

	public Locales getValue()
	{
		return value;
	}

	private void setValue(Locales size)
	{
		value = size;
	}

	public boolean isFlag()
	{
		return flag;
	}

	private void setFlag(boolean b)
	{
		flag = b;
	}

	static FlagValue2 create(CssValue value)
	{
		return new FlagValue2(value);
	}
}
