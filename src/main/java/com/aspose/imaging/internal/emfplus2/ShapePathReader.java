/*
 * Reads a count followed by that many rectangles through RectReader; the count is stored as the
 * point count and is read first because it sizes the read.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.RectReader;
import com.aspose.imaging.internal.records5.ShapePath;

public class ShapePathReader
{
	public static ShapePath readShapePath(DataInput input)
	{
		ShapePath shapePath = new ShapePath();

		shapePath.setPointCount(input.readInt());

		shapePath.setPoints
		(
			RectReader.readRects
			(
				shapePath.getPointCount(),
				input
			)
		);

		return shapePath;
	}
}
