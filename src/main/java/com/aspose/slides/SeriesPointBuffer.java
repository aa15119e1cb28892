package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * Collects the points of one series together with their point indices. The two lists are filled in
 * step, so entry i of getValues and entry i of getIndices belong to the same point.
 */
class SeriesPointBuffer
{
	private final List<com.aspose.slides.internal.fs.PointF2> values;
	private final List<Integer> indices;

	/**
	 * The class only stores this flag; callers set and read it.
	 */
	private boolean dirty = false;

	boolean getDirty()
	{
		return dirty;
	}
	void setDirty(boolean value)
	{
		dirty = value;
	}

	SeriesPointBuffer()
	{
		values = new List<com.aspose.slides.internal.fs.PointF2>();
		indices = new List<Integer>();
	}

	int[] getIndices()
	{
		// Each call builds a new array from the list.
		int[] indArray = new int[indices.size()];
		for (int i = 0; i < indices.size(); ++i)
		{
			indArray[i] = indices.get_Item(i);
		}

		return indArray;
	}

	com.aspose.slides.internal.fs.PointF2[] getValues()
	{
		com.aspose.slides.internal.fs.PointF2[] valArray = new com.aspose.slides.internal.fs.PointF2[values.size()];
		for (int i = 0; i < valArray.length; ++i)
		{
			valArray[i] = values.get_Item(i);
		}

		return valArray;
	}

	void addPoint(com.aspose.slides.internal.fs.PointF2 point, int pointIndex)
	{
		values.addItem(point.copy());
		indices.addItem(pointIndex);
	}
}
