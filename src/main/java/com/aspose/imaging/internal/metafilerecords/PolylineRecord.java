package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import java.awt.Point;

/**
 * Draws a series of line segments by connecting the points in the specified
 * array.
 * 
 */
public final class PolylineRecord extends PointArrayRecord {
	/**
	 * Initializes a new instance of the {@link PolylineRecord} class.
	 */
	public PolylineRecord() {
	}

	/**
	 * Creates new instance.
	 * 
	 * @param points
	 *            points of the line segments
	 */
	public PolylineRecord(Point[] points) {
		super(points);
	}

	@Override
	public int getType() {
		// This record shares PointArrayRecord's layout with PolygonRecord.
		return 805;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// The points are drawn as an open line, exactly as read.
		renderer.drawPolyline(this.points);
		super.play(renderer, container, pos);
	}
}
