package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Draws an elliptical arc.
 * 
 */
public final class ArcRecord extends AbstractArcRecord {
	/**
	 * Creates new instance.
	 * 
	 * @param bounds
	 *            Bounding rectangle of Arc{@link Rectangle}
	 * @param startPoint
	 *            start point of Arc{@link Point}
	 * @param endPoint
	 *            end point of Arc{@link Point}
	 */
	public ArcRecord(Rectangle bounds, Point startPoint, Point endPoint) {
		super(bounds, startPoint, endPoint);
	}

	/**
	 * Initializes a new instance of the {@link ArcRecord} class.
	 */
	public ArcRecord() {
		super();
	}

	@Override
	public int getType() {
		return 2071;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// The direction is read from the current renderer state at play time, not stored in the
		// record.
		int arcDirection = renderer.getState().getArcDirection();
		// This arc is only stroked, never filled.
		renderer.stroke(createArc(arcDirection, Arc2D.OPEN));
		// The base playback runs after the arc is drawn.
		super.play(renderer, container, pos);
	}
}
