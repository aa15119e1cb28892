/*
 * Draws the inherited bounds rectangle. It strokes the rectangle, then fills it only when the
 * renderer reports a differing fill paint. Reading and writing come from the base rectangle
 * record, and this class adds type code 1051.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import java.awt.Rectangle;

/**
 * The RectangleRecord record draws a rectangle, filled with a brush and outlined<br>
 * with a pen.
 * 
 */
public final class RectangleRecord extends com.aspose.imaging.internal.recordbase.RectangleRecord {
	public RectangleRecord() {
		super();
	}

	public RectangleRecord(Rectangle r) {
		super(r);
	}

	@Override
	public int getType() {
		return 1051;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		renderer.stroke(this.bounds);
		if (renderer.isFillPaintDifferent()) {
			renderer.fill(this.bounds);
		}
		super.play(renderer, container, pos);
	}
}
