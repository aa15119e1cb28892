/*
 * Reads a point through the point-value base and, when executed, passes its coordinates to
 * setBrushOrigin on the render target.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Point;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.PointValue;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class PointMoveRecord extends PointValue
{
	public PointMoveRecord()
	{
	}

	public PointMoveRecord(Point value)
	{
		this.position = value;
	}
	
	@Override
	public int getType()
	{
		return 13;
	}

	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// The point must have been set by read or by the constructor, or this dereference fails.
		target.setBrushOrigin(this.position.x, this.position.y);        
	}
}
