/*
 * Fixed 80-byte record of type 1025, version 1, laid out as 4+4+2+2+64+4 bytes. Its fields are
 * read and written in the same order.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ColorSchemeRecord2 extends BaseRecord2 {
	private long scale;
	private int target;
	private short multiplier;
	private short offset;
	private byte[] shifts;
	private int count;

	public ColorSchemeRecord2() {
		getRecordHeader().setRecordType(1025);
		getRecordHeader().setVersion((byte)1);
		scale = 16777216L;
		target = Integer.MAX_VALUE;
		multiplier = 0;
		offset = 0;
		count = 1;
		shifts = new byte[64];
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		scale = reader.readUInt32();
		target = reader.readInt32();
		multiplier = reader.readInt16();
		offset = reader.readInt16();
		shifts = reader.readBytes(64);
		count = reader.readInt32();
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		writer.writeUInt32(scale & 4294967295L);
		writer.writeInt32(target);
		writer.writeInt16(multiplier);
		writer.writeInt16(offset);
		// shifts must hold at least 64 bytes, or arraycopy throws. Only the first 64 bytes are
		// ever written.
		byte[] buffer = new byte[64];
		System.arraycopy(shifts, 0, buffer, 0, 64);
		writer.writeBytes(buffer);
		writer.writeInt32(count);
	}

	@Override
	public int getSize() {
		return 80;
	}
}
