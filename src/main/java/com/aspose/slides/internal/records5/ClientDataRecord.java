/*
 * Record of type 1007, version 2. Its body is a 16-byte prefix (flags, eight reserved bytes, a
 * 32-bit timestamp) followed by whatever the base class reads and writes; getSize adds the base
 * size to that prefix.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ClientDataRecord extends ExtendedRecord2 {
	private int flags;
	/**
	 * Each entry holds one byte value in 0..255. getReserved returns the array itself, so callers
	 * edit it in place.
	 */
	private final int[] reserved = new int[8];
	private long timestamp;

	public ClientDataRecord() {
		getRecordHeader().setRecordType(1007);
		getRecordHeader().setVersion((byte)2);
		flags = 16;

		for (int i = 0; i < reserved.length; ++i) {
			reserved[i] = 0;
		}

	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		flags = reader.readInt32();

		for (int i = 0; i < 8; ++i) {
			// Masking stores each byte as unsigned; for example, -1 becomes 255, and writeTo casts
			// it back to the same byte.
			reserved[i] = reader.readByte() & 255;
		}

		timestamp = reader.readUInt32();
		// The base part follows the prefix, which matches the order used in writeTo.
		super.readFrom(reader);
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		// The mask keeps the bit pattern: flags -1 is written as 4294967295, the same four bytes
		// that readInt32 returns as -1.
		writer.writeUInt32((long)flags & 4294967295L);

		for (int i = 0; i < 8; ++i) {
			writer.writeByte((byte)reserved[i]);
		}

		writer.writeUInt32(timestamp);
		super.writeTo(writer);
	}

	@Override
	public int getSize() {
		return 16 + super.getSize();
	}

	public final int getFlags() {
		return flags;
	}

	public final void setFlags(int value) {
		flags = value;
	}

	public final int[] getReserved() {
		return reserved;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long value) {
		timestamp = value;
	}

	public final void setLength(long value) {
		length = value;
	}
}
