/*
 * Holds either an OptionSetThreeD set parsed from the value's text or a Locales length, chosen
 * once in the constructor by isFunctionName(). direct is true for the length case, and isIndirect
 * is its negation.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSetThreeD;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.cssvalues.CssUnitValue;

public class SourcedValue extends SvgValue
{
	private	OptionSetThreeD source3;
	private Locales value;
	private final boolean direct;

	private SourcedValue(CssValue value)
	{
		super(value);
		// Starts as a fresh set, so getSource2 returns a set rather than null on the direct path;
		// value stays null on the indirect path.
		source3 = new OptionSetThreeD();

		direct = !isFunctionName();
		if (!direct)
		{
			source3 = (OptionSetThreeD)ConverterRegistry.getEnumConverter(OptionSetThreeD.class).parse(getText());
		}
		else
		{
			this.value = AutoLength.parseUnit((CssUnitValue) value);
		}
	}

	public boolean isDirect()
	{
		return this.direct;
	}

	public boolean isIndirect()
	{
		return !isDirect();
	}

	public OptionSetThreeD getSource2()
	{
		return source3;
	}

	public Locales getValue()
	{
		return value;
	}

	public static SourcedValue create(CssValue value)
	{
		return new SourcedValue(value);
	}

}
