/*
 * Joins optional RegionNodes and an optional IndexedPayload path. Equality and hashing accept
 * either one being null, and the byte size is the sum of whichever parts are present.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;

public class RegionData  extends ComponentBase
{
	private RegionNodes nodes;

	public final RegionNodes getNodes()
	{
		return nodes;
	}

	public final void setNodes(RegionNodes value)
	{
		nodes = value;
	}

	private IndexedPayload path;

	public final IndexedPayload getPath()
	{
		return path;
	}

	public final void setPath(IndexedPayload value)
	{
		path = value;
	}


	protected final boolean equalsFields(RegionData other)
	{
		return ObjectHelper.equals(nodes, other.nodes) && ObjectHelper.equals(path, other.path);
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
		return equalsFields((RegionData) obj);
	}

	@Override
	public int hashCode()
	{
		int result;


		result = (nodes != null ? nodes.hashCode() : 0);
		result = (result * 397) ^ (path != null ? path.hashCode() : 0);
		return result;
	}


	@Override
	public int getDataSize()
	{
		// Each part counts only when it is set, so a region with neither part has size 0; with
		// nodes of 16 bytes and no path, the result is 16.
		int size = 0;


		if (nodes != null)
		{
			size += nodes.getDataSize();
		}
		if (path != null)
		{
			size += path.getDataSize();
		}
		return size;
	}
}
