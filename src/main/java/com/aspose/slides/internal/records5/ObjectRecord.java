/*
 * Keeps the body of a record of type 5003, instance 3 as an uninterpreted byte array, reading it
 * whole and writing it back unchanged.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

	public class ObjectRecord extends BaseRecord2 {
		private byte[] data;

	    public ObjectRecord() {
			getHeader().setType(5003);
	        getHeader().setInstance((short)3);
		}

	    @Override
	    protected void readRecordContent(StreamReader2 reader)
		{
			// Reads exactly the header's length in bytes.
			data = reader.readBytes(getHeader().getLength());
		}

		@Override
		public void writeRecordContent(EscherOutputStream writer) {
			if (data != null) {
				writer.writeBytes(data);
			}
		}
		
		@Override
		public int getRecordSize() {
			// With no data the body is empty, which matches writeRecordContent writing nothing.
			if (data == null) {
				return 0;
			}
			return data.length;
		}
	}
