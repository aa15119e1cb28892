/*
 * Holds a parsed preserveAspectRatio value made of a defer flag, an alignment code from
 * AspectRatioAlign and a slice flag, where meet is slice being false. Parsing starts from the
 * default, which is xMidYMid meet without defer, and fills in fields. toString writes them back in
 * keyword order.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.internal.config.ConfigFlags;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public class PreserveAspectRatio
{
	private boolean defer;

	public final boolean isDefer()
	{
		return defer;
	}

	private void setDefer(boolean value)
	{
		defer = value;
	}

	private int align;

	public final int getAlign()
	{
		return align;
	}

	private void setAlign(int value)
	{
		align = value;
	}

	private boolean slice;

	public final boolean isSlice()
	{
		return slice;
	}

	private void setSlice(boolean value)
	{
		slice = value;
	}

	public PreserveAspectRatio()
	{
		setDefer(false);
		setAlign(5);
		setSlice(false);
	}

	public PreserveAspectRatio(int align)
	{
		// Only the alignment is set here; defer and slice keep the Java default of false, so the
		// result is a meet value.
		setAlign(align);
	}

	public static PreserveAspectRatio parsePreserveAspectRatio(String value)
	{
		PreserveAspectRatio pr = new PreserveAspectRatio();

		try
		{
			if (value == null)
				return pr;

			if (StringUtil.isNullOrEmpty(StringUtil.trim(value)))
				return pr;

			String s = StringUtil.toLowerInvariant(StringUtil.trim(value));

			// The keywords are stripped out wherever they occur, leaving only the alignment word
			// for parseAlign. For example, "xMidYMax slice" gives "xmidymax", so align is 8 and
			// slice is true.
			String alignS = StringUtil.replace(s, "defer", "");
			alignS = StringUtil.replace(alignS, "meet", "");
			alignS = StringUtil.replace(alignS, "slice", "");
			alignS = StringUtil.trim(alignS);

			// Defer counts only as a prefix and slice only as a suffix, and both are tested on the
			// trimmed, lowercased text.
			pr.setDefer(StringUtil.startsWith(s, "defer"));
			pr.setSlice(StringUtil.endsWith(s, "slice"));
			pr.setAlign(AspectRatioAlign.parseAlign(alignS));
		}
		catch (RuntimeException ex)
		{
			// When parse errors are ignored, the partly filled object is returned instead of the
			// exception.
			if (!ConfigFlags.ignoreParseErrors)
				throw ex;
		}

		return pr;
	}

	public String toString()
	{
		// Alignment none is written alone, so the defer and slice flags are not written with it.
		if (getAlign() == 0)
			return "none";

		StringAccumulator sb = new StringAccumulator();

		if (isDefer())
			sb.append("defer ");

		sb.append(AspectRatioAlign.alignToString(getAlign()));
		sb.append(StringUtil.concatObjects(" ", isSlice() ? "slice" : "meet"));

		return sb.toString();
	}
}
