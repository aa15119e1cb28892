/*
 * Stores an array of float values next to a separately set size, compares and hashes the array by
 * its contents, and reports a byte size taken from the size field alone.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class CompoundLineData extends ComponentBase
{
	private float[] lineData;

	public final float[] getLineData()
	{
		return lineData;
	}

	public final void setLineData(float[] value)
	{
		lineData = value;
	}

	private int size;

	public final int getSize()
	{
		return size;
	}

	public final void setSize(int value)
	{
		size = value;
	}


	@Override
	public String toString()
	{
		StringAccumulator accumulator = new StringAccumulator();
		for (float value : lineData)
		{
			// Every value, the last one included, is followed by ", ", so the bracketed list ends
			// with a separator; lineData must be non-null here.
			accumulator.append(value);
			accumulator.append(", ");
		}
		return StringExtensions.format("CompoundLineData: [{0}], CompoundLineDataSize: {1}", accumulator, size);
	}


	protected final boolean equalsFields(CompoundLineData other)
	{
		return DrawingHelper.equalsFloats(lineData, other.lineData) && size == other.size;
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
		// The classes must match exactly, so an instance of a subclass never equals a
		// CompoundLineData, which keeps equals symmetric between them.
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsFields((CompoundLineData) obj);
	}

	@Override
	public int hashCode()
	{
		int result;


		result = (lineData != null ? ArrayHolder.wrap(lineData).hashCode() : 0);
		result = (result * 397) ^ size;
		return result;
	}


	@Override
	public int getDataSize()
	{
		// A 4-byte count plus 4 bytes for each value counted by size rather than by lineData's
		// length; for example, size 3 gives 4 + 12 = 16.
		return 4 + 4 * size;
	}
}
