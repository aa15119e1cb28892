/*
 * Reads a point through the point-value base and, when executed, passes it to setWindowOrigin on
 * the render target.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Point;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.PointValue;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class PointRecord extends PointValue
{
	public PointRecord()
	{
	}
	
	public PointRecord(int x, int y)
	{
		this.position = new Point(x, y);
	}

	@Override
	public int getType()
	{
		return 10;
	}
	
	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// this.position is the stored point, not the int parameter of the same name.
		target.setWindowOrigin(this.position);
	}
}
