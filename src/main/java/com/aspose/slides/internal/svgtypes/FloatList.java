/*
 * A list of floats with a text form in which the values are separated by spaces, parsed from text
 * separated by commas or whitespace.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public class FloatList extends List<Float>
{
	@Override
	public String toString()
	{
		StringAccumulator sb = new StringAccumulator();

		for (float f : this)
			sb.appendFormat("{0} ", SvgNumber.format(f));

		// Each value is appended with a trailing space, so the last character is cut off. Two
		// values give "a b", and an empty list gives the empty string.
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : StringUtil.EMPTY;
	}

	public static FloatList parseFloatList(String s)
	{
		// Null, empty, or "none" after trimming all yield null rather than an empty list.
		if (StringUtil.isNullOrEmpty(s))
			return null;

		if (StringUtil.equalsWith("none", StringUtil.trim(s), (short)3))
			return null;

		String[] tokens = StringUtil.split(s, new char[] { ',', ' ', '\r', '\n', '\t' }, (short)1);

		FloatList list = new FloatList();

		for (String t : tokens)
			list.addItem(SvgNumber.parse(StringUtil.trim(t)));

		return list;
	}
}
