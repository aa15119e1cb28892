/*
 * Reads a bounding rectangle and two radial points for arc-like records; toArc turns them into a
 * Java2D arc whose angles are measured around the rectangle's center.
 */
package com.aspose.slides.internal.hg;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcBaseRecord extends EmfRecord2
{
	Rectangle bounds;
	Point startPoint;
	Point endPoint;
	
	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		bounds = BinaryReader.readRectangle(buffer, p);
		p += 16;
		startPoint = BinaryReader.readPoint(buffer, p);
		p += 8;
		endPoint = BinaryReader.readPoint(buffer, p);
		p += 8;
	}
	
	/**
	 * A direction value of 2 makes the extent zero or negative, and any other value makes it zero
	 * or positive. arcType is passed through as the Arc2D closure type.
	 */
	protected final Arc2D.Float toArc(int arcDirection, int arcType)
	{
        float startAngle = angleOf(startPoint); 
        float endAngle = angleOf(endPoint); 
            		                		
        // 2 means clockwise
        if(arcDirection == 2)
        {
        	if(endAngle > startAngle)
        		endAngle -= 360;
        }
        else if(endAngle < startAngle)
    		endAngle += 360;
        
        float extent = endAngle - startAngle;

        // Equal angles mean a full ellipse, so a near-zero extent becomes 360. Example: start 30,
        // end 90, direction 2 gives end -270 and extent -300.
        if(Math.abs(extent) < 0.0001)
        	extent = 360;
        	          
		return new Arc2D.Float(bounds, startAngle, extent, arcType);		
	}
	
    private final float angleOf(Point p) {  
    	double xCenter = bounds.getCenterX();
    	double yCenter = bounds.getCenterY();
    	double dx = p.x - xCenter; 
    	double dy = p.y - yCenter;
    	double norm = Math.sqrt(dx * dx + dy * dy);

    	// The minus sign makes angles run counterclockwise on a y-down screen, as Arc2D expects: a
    	// point straight above the center gives atan2 = -90, which becomes 90. Negative results
    	// are then shifted into 0..360.
    	float v = (float)-(180.0 * Math.atan2(dy / norm, dx / norm) / Math.PI);
    	if(v < 0)
    		v += 360;
    		
		return v;
    }

}
