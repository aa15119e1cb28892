/*
 * Stream wrapper that passes written bytes through an Encoder, initialised from the given key
 * bytes, offset and length, before forwarding them to the inner stream.
 */
package com.aspose.slides.internal.stream2;

import com.aspose.slides.internal.encryption.Encoder;
import com.aspose.slides.internal.streams.DelegatingStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.MathHelper;

public class EncodingStream extends DelegatingStream {

	public EncodingStream(Stream2 inner, byte[] cipher, int streamOffset, int streamLength) {
		super(inner);
		encoder = new Encoder();
		encoder.init(cipher, streamOffset, streamLength);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		final int blockSize = 4192;
		// One buffer per call, never larger than a block; a zero count allocates an empty buffer
		// and writes nothing.
		byte[] block = new byte[MathHelper.min(count, blockSize)];
		while (count > 0) {
			// Data goes out in chunks, e.g. 10000 bytes are written as 4192, 4192 and 1616.
			final int actual = MathHelper.min(count, block.length);
			encoder.transform(buffer, offset, actual, block, 0);
			inner.write(block, 0, actual);
			count -= actual;
			offset += actual;
		}

	}

	@Override
	public void writeByte(byte value) {
		singleByte[0] = value;
		// A single byte reuses the one-byte field and goes through the same encoding path as a
		// full write.
		write(singleByte, 0, 1);
	}

	private final Encoder encoder;
	private final byte[] singleByte = new byte[1];
}
