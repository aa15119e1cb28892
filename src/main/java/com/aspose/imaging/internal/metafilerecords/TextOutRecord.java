/*
 * Stores a 32-bit flag word and a rectangle whose four 16-bit fields are laid out in reverse
 * order: height, width, y, x. Playback passes the flags and the same rectangle twice to
 * drawTextOut, with null as the second argument. The payload is a fixed 12 bytes.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.records8.Record;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Record holding flags and a bounding rectangle that are passed to the
 * renderer on playback.
 * 
 */
public final class TextOutRecord extends Record {
	Rectangle bounds;
	int flags;

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		flags = BinaryConverter.readInt(buffer, pos);
		pos += 4;

		// Reversed order: x comes from pos + 6 and height from pos, which matches writeData.
		bounds = new Rectangle(BinaryConverter.readShort(buffer, pos + 6), BinaryConverter.readShort(buffer, pos + 4),
				BinaryConverter.readShort(buffer, pos + 2), BinaryConverter.readShort(buffer, pos));
	}

	@Override
	public int getType() {
		return 1565;
	}

	@Override
	public int getPayloadSize() {
		return 12;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeInt(buffer, offset, flags);
		offset += 4;

		// Each field is cast to short, so values outside the 16-bit range wrap when written.
		BinaryConverter.writeShort(buffer, offset, (short) bounds.height);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, (short) bounds.width);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, (short) bounds.y);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, (short) bounds.x);
		offset += 2;

		return offset;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		renderer.drawTextOut(flags, null, bounds, bounds);
		super.play(renderer, container, pos);
	}
}
