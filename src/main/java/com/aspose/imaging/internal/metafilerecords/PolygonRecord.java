package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import java.awt.Point;

/**
 * Draws a polygon that consists of two or more vertices connected by straight
 * lines. The polygon is outlined by using the current pen and filled by using
 * the current brush and polygon fill mode.
 * 
 */
public final class PolygonRecord extends PointArrayRecord {
	/**
	 * Initializes a new instance of the {@link PolygonRecord} class.
	 */
	public PolygonRecord() {
	}

	/**
	 * Creates new instance.
	 * 
	 * @param points
	 *            vertices of the polygon
	 */
	public PolygonRecord(Point[] points) {
		super(points);
	}

	@Override
	public int getType() {
		// The wire layout is the same as PolylineRecord. Only the type code and the renderer call
		// differ.
		return 804;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// The points are passed exactly as read, without closing the ring here.
		renderer.drawPolygon(this.points);
		super.play(renderer, container, pos);
	}
}
