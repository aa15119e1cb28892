/*
 * Reads the whole payload into one StringRecord, lets that object report its size and write
 * itself, and on playback passes it to the renderer's drawText before running the base play.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.metafiletext.StringRecord;
import java.io.IOException;

/**
 * Record holding text data that is drawn on playback.
 * 
 */
public final class BitmapRecord extends Record {
	/**
	 * Only payload of the record; it stays null until read runs, and getPayloadSize and writeData
	 * both use it, so read must come first.
	 */
	StringRecord bitmap;

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		bitmap = new StringRecord();
		bitmap.read(buffer, pos, size);
	}

	@Override
	public int getType() {
		return 2610;
	}

	@Override
	public int getPayloadSize() {
		return bitmap.getSize();
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		return bitmap.write(buffer, offset);
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		// The arguments 2, 0.0F and 0.0F are passed exactly as written, and drawing comes before
		// the base play call.
		renderer.drawText(container, this.bitmap, 2, 0.0F, 0.0F);
		super.play(renderer, container, pos);
	}
}
