/*
 * Parses its text into an OptionSet16 value once, at construction, and matches a drawing state
 * whose fill paint equals that value; the Any value matches every state.
 */
package com.aspose.imaging.internal.query;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.codes.OptionSet16;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class ColorModeCriteria extends BaseCriteria
{
	private OptionSet16 colorMode = null;
	private final String text;

	public ColorModeCriteria(String text)
	{
		this.text = text;

		OptionSet16 tmpVar = OptionSet16.Default;
		// The one-slot array serves as the out parameter of tryParse.
		OptionSet16[] tmpArr = new OptionSet16[] { tmpVar };
		boolean tmpRet = ConverterRegistry.getEnumConverter(OptionSet16.class).tryParse(text, tmpArr);
		tmpVar = tmpArr[0];

		if (tmpRet)
		{
			this.colorMode = tmpVar;
		}
	}

	@Override
	public String describe()
	{
		return this.text;
	}

	@Override
	public boolean matches(DrawingState state)
	{
		// Text that failed to parse leaves colorMode null, so such a criterion matches no state.
		if (this.colorMode == null)
		{
			return false;
		}

		// this value matches every state
		if (OptionSet16.Any.equals(colorMode))
		{
			return true;
		}

		return state.getFillPaint().equals(colorMode);
	}
}
