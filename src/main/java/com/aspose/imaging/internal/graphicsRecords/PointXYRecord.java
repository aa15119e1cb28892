/*
 * Reads a location through its base class and, when executed, passes its x and y to moveTo on the
 * render target.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Point;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records.LocationRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class PointXYRecord extends LocationRecord
{
	public PointXYRecord()
	{
	}

	public PointXYRecord(int x, int y)
	{
		this.location = new Point(x, y);
	}

	@Override
	public int getType()
	{
		return 27;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// location must have been set by read or by the constructor before this runs.
		target.moveTo(this.location.x, this.location.y);
	}
}
