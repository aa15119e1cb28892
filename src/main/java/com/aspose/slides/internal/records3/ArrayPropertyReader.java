/*
 * Decodes an array-store record into an ArrayStoreInstruction and puts it back in records[0]. It
 * first reads three int header fields, then a run of color references whose count comes from the
 * record's length.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.valuereaders.ColorRefReader;
import com.aspose.slides.internal.bitmap.ColorRef;
import com.aspose.slides.internal.drawing3.ArrayStoreInstruction;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class ArrayPropertyReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		ArrayStoreInstruction c = new ArrayStoreInstruction(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		c.setType(reader.readInt());
		c.setOffset(reader.readInt());
		c.setStride(reader.readInt());
		// The element count is getLength() narrowed to int; zero gives an empty array, and no
		// color references are read.
		ColorRef[] a = new ColorRef[(int) c.getLength()];
		for (int i = 0; i < a.length; i++) {
			a[i] = (ColorRef) (new ColorRefReader()).read(reader);
		}
		c.setElements(a);
		records[0] = c;
		return true;
	}

}
