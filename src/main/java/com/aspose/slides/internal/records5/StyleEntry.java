/*
 * Pairs a 32-bit bits word with a CharFormat and serializes them in that order, so getSize is 4
 * plus the format's size.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class StyleEntry {
	private long bits;
	private CharFormat charFormat = new CharFormat();

	public long getBits() {
		return bits;
	}

	public void setBits(long value) {
		bits = value;
	}

	public CharFormat getCharFormat() {
		return charFormat;
	}

	public void setCharFormat(CharFormat value) {
		charFormat = value;
	}

	void readFrom(StreamReader2 stream) {
		bits = stream.readUInt32();
		// A new CharFormat replaces the old one, so a reference obtained earlier from
		// getCharFormat no longer tracks this entry.
		charFormat = new CharFormat();
		charFormat.readFrom(stream);
	}

	void writeTo(EscherOutputStream stream) {
		stream.writeUInt32(bits);
		charFormat.writeTo(stream);
	}

	int getSize() {
		return 4 + charFormat.getSize();
	}

	boolean isEqual(StyleEntry se1) {
		// Only the formats are compared; bits is ignored.
		return charFormat.isEqual(se1.charFormat);
	}

}
