/*
 * Holds a named target and a point, and writes them as an explicit XYZ destination array.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.raster.ColorConverter;

public class Destination2
{
	private final String name;
	private PathPoint location = PathPoint.empty.copy();

	Destination2(String name, PathPoint location)
	{
		this.name = name;
		location.copyTo(this.location);
	}

	public void writeDestination(PdfWriter stream)
	{
		// Coordinates are converted to whole numbers; the point (72, 700) with name N gives "[N
		// /XYZ 72 700 0]", where a zoom of 0 keeps the viewer's current zoom.
		String xLocation = ColorConverter.formatInt(ValueConverter.toInt(location.getX()));
		String yLocation = ColorConverter.formatInt(ValueConverter.toInt(location.getY()));

		stream.writeFormatted("[{0} /XYZ {1} {2} 0]", name, xLocation, yLocation);
	}
}
