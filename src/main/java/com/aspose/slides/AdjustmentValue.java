/*
 * Holds a named adjustment as a raw integer, where 60000 raw units make one unit of getValue, plus
 * a literal flag. setRawValue and setValue clear that flag, and the copy constructor sets it.
 */
package com.aspose.slides;

class AdjustmentValue extends AnimationBase
{
	private String name;
	private long rawValue;
	private boolean literal;

	public final long getRawValue()
	{
		return rawValue;
	}
	public final void setRawValue(long value)
	{
		rawValue = value;
		literal = false;
	}

	/**
	 * Example: raw 18750 gives 18750 / 60000 = 0.3125.
	 */
	public final float getValue()
	{
		return(float)(this.rawValue / 60000.0);
	}
	/**
	 * Scales by 60000, rounds half to even and passes the result through fitToBits before storing
	 * it through setRawValue, so the literal flag is cleared as well.
	 */
	public final void setValue(float value)
	{
		setRawValue(com.aspose.slides.internal.runtime.TypeChecks.fitToBits(com.aspose.slides.ms.System.MathHelper.roundToEven(value * 60000.0), 14));
	}

	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		name = value;
	}

	public final boolean isLiteral()
	{
		return literal;
	}
	public final void setLiteral(boolean value)
	{
		literal = value;
	}

	/**
	 * Accepts the text when any of its first four characters matches the corresponding one of 'v',
	 * 'a', 'l' or space. It then skips four characters and any further spaces and parses the rest
	 * as a long, so "val 18750" stores 18750. The literal flag is left unchanged. Other text
	 * raises PptxReadException naming the adjustment.
	 */
	public final void parseValue(String s)
	{
		int i = 0;
		if (!(s.charAt(i) != 'v' && s.charAt(i + 1) != 'a' && s.charAt(i + 2) != 'l' && s.charAt(i + 3) != ' '))
		{
			i += 4;
			while (i < s.length() && s.charAt(i) == ' ')
			{
				i++;
			}

			rawValue = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseLong(com.aspose.slides.ms.System.StringUtil.substring(s, i));
			return;
		}

		throw new PptxReadException(com.aspose.slides.ms.System.StringUtil.format("Error reading adjustment value: {0} = \"{1}\"", name, s));
	}

	public AdjustmentValue(String name, long rawValue)
	{
		this.name = name;
		this.rawValue = rawValue;
	}

	public AdjustmentValue(AdjustmentValue other)
	{
		this.name = other.getName();
		this.rawValue = other.getRawValue();
		this.literal = true;
	}

	public AdjustmentValue(String name, String strValue)
	{
		this.name = name;
		parseValue(strValue);
	}
}
