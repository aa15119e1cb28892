package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Holds a PathData together with a count. It compares and hashes both, prints them for debugging,
 * and reports a byte size of a 4-byte prefix plus the path's size.
 */
public class RegionNodePath  extends ComponentBase
{
	private PathData path;

	public final PathData getPath()
	{
		return path;
	}

	public final void setPath(PathData value)
	{
		path = value;
	}

	private int count;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}


	protected final boolean equalsFields(RegionNodePath other)
	{
		return ObjectHelper.equals(path, other.path) && count == other.count;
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
		return equalsFields((RegionNodePath) obj);
	}

	@Override
	public int hashCode()
	{
		int result;


		result = (path != null ? path.hashCode() : 0);
		// A null path contributes 0 before the count is XORed in.
		result = (result * 397) ^ count;
		return result;
	}


	@Override
	public int getDataSize()
	{
		// path must be set here; it is read unconditionally, so a path of 12 bytes gives 16.
		return 4 + path.getDataSize();
	}


	@Override
	public String toString()
	{
		// Prints count first and then the path inside square brackets.
		return StringExtensions.format("RegionNodePathLength: {0}, RegionNodePath: [{1}]", count, path);
	}
}
