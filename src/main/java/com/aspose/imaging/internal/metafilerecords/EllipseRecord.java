package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.recordbase.RectangleRecord;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

/**
 * The EllipseRecord record draws the outline of an ellipse by using the <br>
 * logical pen, and fills the ellipse by using the logical brush.
 * 
 */
public final class EllipseRecord extends RectangleRecord {
	/**
	 * Creates new instance.
	 * 
	 * @param bounds
	 *            Bounding rectangle of Ellipse{@link Rectangle}
	 */
	public EllipseRecord(Rectangle bounds) {
		super(bounds);
	}

	/**
	 * Initializes a new instance of the {@link EllipseRecord} class.
	 */
	public EllipseRecord() {
		super();
	}

	@Override
	public int getType() {
		return 1048;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// The ellipse is inscribed in the integer bounds, converted to float.
		Ellipse2D.Float ellipse = new Ellipse2D.Float(this.bounds.x, this.bounds.y, this.bounds.width,
				this.bounds.height);
		// The outline is always drawn. The fill is added only when isFillPaintDifferent returns
		// true, after the stroke.
		renderer.stroke(ellipse);
		if (renderer.isFillPaintDifferent()) {
			renderer.fill(ellipse);
		}
		super.play(renderer, container, pos);
	}
}
