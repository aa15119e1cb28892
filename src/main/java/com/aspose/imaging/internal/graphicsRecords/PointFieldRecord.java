/*
 * Reads a point through the point-value base and, when executed, passes it to setViewportOrigin on
 * the render target.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Point;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.PointValue;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class PointFieldRecord extends PointValue
{
	public PointFieldRecord()
	{
	}

	public PointFieldRecord(int x, int y)
	{
		this.position = new Point(x, y);
	}
	
	@Override
	public int getType()
	{
		return 12;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// this.position is the stored point; the int parameter also named position is the record's
		// place and is not used here.
		target.setViewportOrigin(this.position);        
	}    
}
