/*
 * Makes a CharFormat the whole body of a record of type 4004, with reading, writing and size all
 * delegated to that format.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.Nullable;

public class TextRunStyle extends BaseRecord2 {
	public final CharFormat getCharFormat() {
		return charFormat;
	}

	private CharFormat charFormat = new CharFormat();

	public final void resetCharFormat() {
		// Adds kumi set to true and an ANSI font ref of 65535; other present properties stay as
		// they were.
		charFormat.setKumi(((byte) 1));
		charFormat.setAnsiFontRef(new Nullable<Integer>(65535));
	}

	@Override
	protected void readBody(StreamReader2 stream) {
		getCharFormat().readFrom(stream);
	}

	@Override
	public void writeBody(EscherOutputStream stream) {
		getCharFormat().writeTo(stream);
	}

	@Override
	public int getBodySize() {
		return getCharFormat().getSize();
	}

	public TextRunStyle() {
		getHeader().setRecordType(4004);
	}

}
