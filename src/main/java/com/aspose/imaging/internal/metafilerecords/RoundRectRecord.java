package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.recordbase.RectangleRecord;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

/**
 * The RoundRectRecord method draws a rectangle with rounded corners.<br>
 * The rectangle is outlined by the current pen and filled by the current brush.
 * 
 */
public final class RoundRectRecord extends RectangleRecord {
	/**
	 * Width of the corner arcs
	 */
	short arcWidth;
	/**
	 * Height of the corner arcs
	 */
	short arcHeight;

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		// The corner sizes come before the rectangle, with height first.
		arcHeight = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		arcWidth = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		super.read(buffer, pos, size);
	}

	@Override
	public int getType() {
		return 1564;
	}

	@Override
	public int getPayloadSize() {
		// The two 2-byte corner sizes come ahead of the rectangle's payload.
		return super.getPayloadSize() + 4;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeShort(buffer, offset, arcHeight);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, arcWidth);
		offset += 2;
		return super.writeData(buffer, offset);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// arcWidth and arcHeight are the full width and height of the corner arcs, not radii.
		RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float(this.bounds.x, this.bounds.y, this.bounds.width,
				this.bounds.height, arcWidth, arcHeight);
		// The shape is always stroked. It is filled only when isFillPaintDifferent returns true.
		renderer.stroke(roundRect);
		if (renderer.isFillPaintDifferent()) {
			renderer.fill(roundRect);
		}
		super.play(renderer, container, pos);
	}
}
