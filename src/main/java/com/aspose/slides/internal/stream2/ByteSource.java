/*
 * Holds key bytes and a length and uses them to pass data through an EncodingStream, either into a
 * caller's stream or, through filter, into a new byte array.
 */
package com.aspose.slides.internal.stream2;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class ByteSource {
	public ByteSource(byte[] data, int length) {
		this.data = data;
		this.length = length;
	}

	public final byte[] filter(byte[] source) {
		MemoryStream2 stream = new MemoryStream2();
		try {
			// Each call builds a fresh stream and encoder from the same key bytes and length, so
			// no encoder state carries over between filter calls.
			EncodingStream encoder = createStream(stream);
			encoder.write(source, 0, source.length);
			// Bytes collect in memory and are returned only after the whole source has been
			// written.
			return stream.toArray();
		} finally {
			stream.dispose();
		}
	}

	public final EncodingStream createStream(Stream2 target) {
		return new EncodingStream(target, data, 0, length);
	}

	private final byte[] data;
	private final int length;
}
