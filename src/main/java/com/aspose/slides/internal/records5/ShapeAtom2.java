/*
 * Fixed 20-byte record of type 1011 with five 32-bit fields, read and written in one order.
 * sheetId and extra are unsigned, and flags is changed one bit at a time through setVisible and
 * setLocked.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ShapeAtom2 extends RecordListBase {
	private long sheetId = 0L;
	private int flags = 0;
	private int index = 0;
	private long extra = 0L;
	private int count;

	public ShapeAtom2(CurrentRecord current) {
		super(current);
		getRecordHeader().setRecordType(1011);
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		sheetId = reader.readUInt32();
		flags = reader.readInt32();
		index = reader.readInt32();
		extra = reader.readUInt32();
		// count is read and written back unchanged but has no accessor.
		count = reader.readInt32();
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		writer.writeUInt32(sheetId & 4294967295L);
		writer.writeInt32(flags);
		writer.writeInt32(index);
		writer.writeUInt32(extra & 4294967295L);
		writer.writeInt32(count);
	}

	@Override
	public int getSize() {
		return 20;
	}

	public final long getSheetId() {
		return sheetId;
	}

	public final void setSheetId(long value) {
		sheetId = value;
	}

	/**
	 * Toggles the bit of value 2; -3 is ~2, so flags 7 becomes 5 when value is false, and the
	 * other bits are kept.
	 */
	public final void setVisible(boolean value) {
		if (value) {
			flags |= 2;
		} else {
			flags &= -3;
		}

	}

	/**
	 * Toggles the bit of value 4; -5 is ~4, so flags 6 becomes 2 when value is false.
	 */
	public final void setLocked(boolean value) {
		if (value) {
			flags |= 4;
		} else {
			flags &= -5;
		}

	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int value) {
		index = value;
	}

	public final long getExtra() {
		return extra;
	}

	public final void setExtra(long value) {
		extra = value;
	}
}
