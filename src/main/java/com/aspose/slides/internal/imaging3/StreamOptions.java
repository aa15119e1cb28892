/*
 * Mutable value holder of a flag, a count and a label, with field-by-field copying and equality.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class StreamOptions extends CloneableValue
{
	public boolean enabled; public int count; public String label;

	public void copyInto(StreamOptions into)
	{
		StreamOptions sink = into == null ? new StreamOptions() : into;
		sink.enabled = enabled;
		sink.count = count;
		sink.label = label;
	}

	/**
	 * copy and both clone methods return a new instance filled by copyInto.
	 */
	public StreamOptions copy() { StreamOptions c = new StreamOptions();
		copyInto(c); return c; }

	@Override
	public Object clone() { return copy(); }

	private boolean fieldsEqual(StreamOptions o)
	{
		// Equality covers all three fields, with the label compared through the helper's object
		// comparison.
		return o.enabled == enabled && o.count == count && ObjectHelper.objectsEqual(o.label, label);
	}

	@Override
	public boolean equals(Object that)
	{
		if (ObjectHelper.referenceEquals(null, that))
			return false;
		if (ObjectHelper.referenceEquals(this, that))
			return true;
		if (!(that instanceof StreamOptions))
			return false;
		return fieldsEqual((StreamOptions) that);
	}

	@Override
	public Object Clone() { return copy(); }
	/**
	 * CloneTo fills the given object, which must be a StreamOptions or the cast fails.
	 */
	@Override
	public void CloneTo(Object into) { copyInto((StreamOptions) into); }
}
