/*
 * Three-byte record of type 1022: an unused leading byte, then primary and locked stored as 0 or
 * 1.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class FlagRecord extends BaseRecord2 {
	private boolean primary = false;
	private boolean locked = false;

	FlagRecord() {
		getRecordHeader().setRecordType(1022);
	}

	/**
	 * Sets primary and clears locked together, so a record marked this way writes the bytes 0, 1,
	 * 0.
	 */
	final void markPrimary() {
		primary = true;
		locked = false;
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		reader.readByte();
		// Any nonzero byte reads as true, and writeTo emits 1, so a stored 2 is written back as 1.
		primary = (reader.readByte() & 255) != 0;
		locked = (reader.readByte() & 255) != 0;
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		writer.writeByte((byte)0);
		writer.writeByte((byte)(primary ? 1 : 0));
		writer.writeByte((byte)(locked ? 1 : 0));
	}

	@Override
	public int getSize() {
		return 3;
	}
}
