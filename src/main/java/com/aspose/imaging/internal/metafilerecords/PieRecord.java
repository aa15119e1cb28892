package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Draws a pie-shaped wedge bounded by the intersection of an ellipse and two radials.
 * Pie is outlined by the current pen and is filled by the current brush.
 * 
 */
public final class PieRecord extends AbstractArcRecord {
	/**
	 * Creates new instance.
	 * 
	 * @param bounds
	 *            Bounding rectangle of Pie{@link Rectangle}
	 * @param startPoint
	 *            start point of Pie{@link Point}
	 * @param endPoint
	 *            end point of Pie{@link Point}
	 */
	public PieRecord(Rectangle bounds, Point startPoint, Point endPoint) {
		super(bounds, startPoint, endPoint);
	}

	/**
	 * Initializes a new instance of the {@link PieRecord} class.
	 */
	public PieRecord() {
		super();
	}

	@Override
	public int getType() {
		return 2074;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		int arcDirection = renderer.getState().getArcDirection();
		// PIE closes the arc with two radii meeting at the centre of bounds.
		Arc2D.Float arc = createArc(arcDirection, Arc2D.PIE);
		// The wedge is always stroked. It is filled only when isFillPaintDifferent returns true.
		renderer.stroke(arc);
		if (renderer.isFillPaintDifferent()) {
			renderer.fill(arc);
		}
		// The base playback runs after the wedge is drawn.
		super.play(renderer, container, pos);
	}
}
