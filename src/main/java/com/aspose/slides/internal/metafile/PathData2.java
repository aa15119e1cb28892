/*
 * Pairs a CustomLineCap2 path with a flags word. Equality and hashing cover both fields, and the
 * byte size is 4 plus the path's own size.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;

public class PathData2 extends ComponentBase
{
	private CustomLineCap2 path;

	public final CustomLineCap2 getPath()
	{
		return path;
	}

	public final void setPath(CustomLineCap2 value)
	{
		path = value;
	}

	private long flags;

	public final long getFlags()
	{
		return flags;
	}

	public final void setFlags(long value)
	{
		flags = value;
	}


	protected final boolean equalsFields(PathData2 other)
	{
		return ObjectHelper.equals(path, other.path) && flags == other.flags;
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
		if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
		{
			return false;
		}
		return equalsFields((PathData2) obj);
	}

	@Override
	public int hashCode()
	{
		int result;


		result = (path != null ? path.hashCode() : 0);
		// Only the low 32 bits of flags take part, and a null path adds 0.
		result = (result * 397) ^ (int) flags;
		return result;
	}


	@Override
	public int getDataSize()
	{
		// path must be non-null here; a path whose size is 20 gives 24.
		return 4 + path.getDataSize();
	}
}
