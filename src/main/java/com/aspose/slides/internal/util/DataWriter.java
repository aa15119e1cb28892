/*
 * Writes numbers through EscherOutputStream after passing each one through the matching ByteOrder2
 * swap, in the same way that DataReader reads them.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.Stream2;

public class DataWriter {

	private final EscherOutputStream sink;

	public DataWriter(Stream2 sink) {
		this.sink = new EscherOutputStream(sink);
	}

	public final Stream2 getSink() {
		return sink.getBaseStream();
	}

	public final void writeInt(int x) {
		sink.writeInt32(ByteOrder2.swapInt(x));
	}

	public final void writeLong(long x) {
		// Only four bytes are written, because the swapped value is cast to int.
		sink.writeInt32((int) ByteOrder2.swapUnsignedInt(x));
	}

	public final void writeShort(int x) {
		// The int is cast to short first, so only its low 16 bits are written.
		sink.writeInt16(ByteOrder2.swapShort((short) x));
	}

	public final void writeByte(byte x) {
		sink.writeByte(x);
	}

	public final void writeBytes(byte[] source, int offset, int length) {
		sink.write(source, offset, length);
	}
}
