package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

/**
* Provides service functions for path data buffers.
*/

public class PathPointArrayReader
{
	/**
	* Reads an array of EmfPlus points.
	* 
	* @param numPoints Number of points to read.
	* @param reader Stream reader object.
	* @return EmfPlus points array.
	*/
	public static com.aspose.slides.internal.buffering.Point2[] readPathPoints(int numPoints, com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		// Each element of the created array is filled in place by copyTo.
		com.aspose.slides.internal.buffering.Point2[] value = (com.aspose.slides.internal.buffering.Point2[])ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(com.aspose.slides.internal.buffering.Point2.class), numPoints));
		com.aspose.slides.internal.buffering.Point2 point = null;

		for (int i = 0; i < value.length; i++)
		{
			// Java evaluates arguments left to right, so the first int read is the first
			// constructor argument. Zero points reads nothing and returns an empty array.
			point = new com.aspose.slides.internal.buffering.Point2(reader.readInt(), reader.readInt());
			point.copyTo(value[i]);
		}

		return value;
	}
}
