/*
 * Parses an XMP GUID string that may carry a prefix before a single colon, such as "p:guid", and
 * writes it back in the same form through toXmp. The Guid is copied on every get and set, so the
 * stored value is never shared with callers.
 */
package com.aspose.slides.internal.xmpguid;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.xmpvalue.XmpValue;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;

public final class GuidValue extends XmpValue
{
	private String prefix;
	private Guid value = new Guid();

	public GuidValue(String value)
{
// A null or empty input raises ArgumentNullException, not ArgumentException.
if (StringUtil.isNullOrEmpty(value))
		throw new ArgumentNullException("value");

		String[] segments = StringUtil.split(value, ':');

		// Two or more colons produce three or more segments and are rejected, so a value never has
		// more than one prefix.
		if (segments.length > 2)
			throw new ArgumentException("Invalid guid form", "value");

		String guidString = segments.length == 2 ? segments[1] : segments[0];

		// Any runtime failure from the Guid parser is rethrown as ArgumentException with a generic
		// message.
		try
{
			setValue(new Guid(guidString).copy());
}
		catch (RuntimeException e)
		{
			throw new ArgumentException("Invalid guid value", "value");
}

		// The prefix is set only after the GUID parsed, so a failed parse never leaves a prefix on
		// a half-built object.
		setPrefix(segments.length == 2 ? segments[0] : null);
}
	public final String getPrefix()
	{
		return prefix;
	}
	public final void setPrefix(String value)
	{
		prefix = value;
	}

	public final Guid getValue()
	{
		return value.copy();
	}
	public final void setValue(Guid value)
	{
		this.value = value.copy();
	}

	@Override
	public String toXmp()
    {
		// Without a prefix the bare GUID text is written; with one, the output is "prefix:guid".
		if (getPrefix() == null)
			return getValue().toString();

		return StringUtil.format("{0}:{1}", getPrefix(), getValue().copy());
}
}
