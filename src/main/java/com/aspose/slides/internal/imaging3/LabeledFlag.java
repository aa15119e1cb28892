/*
 * Holds a flag and a label as a copyable value: copy, clone and Clone each return a new instance
 * filled by copyInto, CloneTo copies into an instance it is given, and equals compares both
 * fields.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class LabeledFlag extends CloneableValue
{
	public boolean enabled;
	public String label;

	public void copyInto(LabeledFlag tempVar)
	{
		LabeledFlag o = tempVar == null ? new LabeledFlag() : (LabeledFlag)tempVar;

		o.enabled = enabled;
		o.label = label;
	}

	public LabeledFlag copy()
	{
		LabeledFlag o = new LabeledFlag();
		copyInto(o);
		return o;
	}

	private boolean fieldsEqual(LabeledFlag other)
	{
		return other.enabled == enabled && ObjectHelper.valuesEqual(other.label, label);
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof LabeledFlag))
		{
			return false;
		}
		return fieldsEqual((LabeledFlag) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object mx)
	{
		// CloneTo casts its argument, so a non-null object that is not a LabeledFlag fails with
		// ClassCastException.
		copyInto((LabeledFlag)mx);
	}
}
