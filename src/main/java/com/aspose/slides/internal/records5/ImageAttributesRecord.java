/*
 * Eight-byte record of type 12011 holding one double. It is converted from a 64-bit integer by
 * CommonUtils.fromSwappedLong on read and back with swapLongHalves on write.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.DoubleHolder;

public class ImageAttributesRecord extends BaseRecord2 {
	private DoubleHolder stream = new DoubleHolder();

	public ImageAttributesRecord() {
		getRecordHeader().setRecordType(12011);
		DoubleHolder.getDefaultValue().copyTo(stream);
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		try {
			// copyTo fills the existing holder, so the field keeps the same DoubleHolder instance.
			CommonUtils.fromSwappedLong(reader.readInt64()).copyTo(stream);
		} catch (RuntimeException e) {
			CommonUtils.ignoreException(e);
			// An unreadable value falls back to zero.
			DoubleHolder.fromLong(0L).copyTo(stream);
		}

	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		// Writes the value through the converter that mirrors the one used in readFrom, so a read
		// followed by a write keeps the same eight bytes.
		writer.writeInt64(CommonUtils.swapLongHalves(stream.getValue()));
	}

	@Override
	public int getSize() {
		return 8;
	}
}
