/*
 * Fixed 16-byte record of type 11011: three unsigned 32-bit values, two single bytes and two
 * padding bytes. Every field has a setter, but only endCp and position have getters.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ReferenceRecord extends BaseRecord2 {
	private long startCp;
	private long endCp;
	private long position;
	private byte kind;
	private byte level;

	public ReferenceRecord() {
		getRecordHeader().setRecordType(11011);
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		startCp = reader.readUInt32();
		endCp = reader.readUInt32();
		position = reader.readUInt32();
		kind = reader.readByte();
		level = reader.readByte();
		// Moves the stream past the two padding bytes that writeTo emits as zeros, so the read
		// consumes all 16 bytes.
		reader.getBaseStream().seek(2L, 1);
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		// The mask keeps only the low 32 bits, so a value set above 4294967295 loses its high bits
		// on write.
		writer.writeUInt32(startCp & 4294967295L);
		writer.writeUInt32(endCp & 4294967295L);
		writer.writeUInt32(position & 4294967295L);
		writer.writeByte(kind);
		writer.writeByte(level);
		writer.writeByte((byte)0);
		writer.writeByte((byte)0);
	}

	@Override
	public int getSize() {
		return 16;
	}

	public final void setStartCp(long value) {
		startCp = value;
	}

	public final long getEndCp() {
		return endCp;
	}

	public final void setEndCp(long value) {
		endCp = value;
	}

	public final long getPosition() {
		return position;
	}

	public final void setPosition(long value) {
		position = value;
	}

	public final void setKind(byte value) {
		kind = value;
	}

	public final void setLevel(byte value) {
		level = value;
	}
}
