/*
 * Stores spacing-before and spacing-after values as two signed 16-bit fields, read and written in
 * that order.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class SpacingRecord extends RecordListBase {
	public final int getSpacingBefore() {
		return spacingBefore;
	}

	public final void setSpacingBefore(int value) {
		spacingBefore = value;
	}

	private int spacingBefore;

	public final int getSpacingAfter() {
		return spacingAfter;
	}

	public final void setSpacingAfter(int value) {
		spacingAfter = value;
	}

	private int spacingAfter;

	public SpacingRecord(CurrentRecord parent) {
		super(parent);
		getHeader().setRecordType(4063);
	}

	@Override
	protected void readBody(StreamReader2 stream) {
		// The before value comes first on the wire, so readBody and writeBody must keep the same
		// order.
		spacingBefore = stream.readInt16();
		spacingAfter = stream.readInt16();
	}

	@Override
	public void writeBody(EscherOutputStream stream) {
		stream.writeInt16(spacingBefore);
		stream.writeInt16(spacingAfter);
	}

	@Override
	public int getBodySize() {
		// Four bytes are reported, as the two writes are 16 bits each.
		return 4;
	}

}
