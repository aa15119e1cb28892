/*
 * Wraps a byte array as a font source. Each getStreamClass call builds a new in-memory stream over
 * that array, and openStream returns another source that shares the same array.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class ByteArraySource extends FontSource {
	private byte[] data;

	private ByteArraySource() {
	}

	public ByteArraySource(byte[] Data) {
		data = Data;
	}

	@Override
	public Stream2 getStreamClass() {

		return new MemoryStream2(data);

	}

	@Override
	public Object openStream() {
		return new ByteArraySource(data);
	}

}
