package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * The ChordRecord record draws a chord (a region bounded by the intersection
 * of an ellipse and a line segment, called a secant). The chord is drawn<br>
 * using the currently selected pen and filled using the currently selected
 * brush.
 * 
 */
public final class ChordRecord extends AbstractArcRecord {
	/**
	 * Creates new instance.
	 * 
	 * @param bounds
	 *            Bounding rectangle of Chord{@link Rectangle}
	 * @param startPoint
	 *            start point of Chord{@link Point}
	 * @param endPoint
	 *            end point of Chord{@link Point}
	 */
	protected ChordRecord(Rectangle bounds, Point startPoint, Point endPoint) {
		super(bounds, startPoint, endPoint);
	}

	/**
	 * Initializes a new instance of the {@link ChordRecord} class.
	 */
	public ChordRecord() {
		super();
	}

	@Override
	public int getType() {
		return 2096;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		int arcDirection = renderer.getState().getArcDirection();
		// CHORD closes the arc with a straight segment between its two ends.
		Arc2D.Float arc = createArc(arcDirection, Arc2D.CHORD);
		// The outline is always stroked. The fill runs only when isFillPaintDifferent returns
		// true.
		renderer.stroke(arc);
		if (renderer.isFillPaintDifferent()) {
			renderer.fill(arc);
		}
		// The base playback runs after both drawing steps.
		super.play(renderer, container, pos);
	}
}
