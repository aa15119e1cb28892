/*
 * Reads the optional tail of a DrawingStyle header: knots, then points. It relies on the header's
 * count and left already being set.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.FloatArrayReader;
import com.aspose.imaging.internal.records5.Spline;
import com.aspose.imaging.internal.records5.DrawingStyle;
import com.aspose.imaging.internal.records5.Cell2;

class ExtraDataReader
{
	private final DrawingStyle header;
	
	public ExtraDataReader(final DrawingStyle header)
	{
		this.header = header;
	}
	
	public final Spline readExtra(final DataInput reader)
	{
		final Spline spline = new Spline();
		
		// Zero or negative counts skip reading and leave knots unset rather than failing.
		if (this.header.getCount() > 0)
			spline.setKnots(FloatArrayReader.readFloats(this.header.getCount(), reader));
			
		// Each point takes two ints, so count 4 and left 2 consume 4 floats and then 4 ints.
		if (this.header.getLeft() > 0)
		{
			final Cell2[] points = new Cell2[this.header.getLeft()];

			for (int i = 0; i < points.length; i++)
			{
				points[i] = ColorEntryReader.readColorEntry(reader);
			}
			
			spline.setPoints(points);
		}

		return spline;
	}
}
