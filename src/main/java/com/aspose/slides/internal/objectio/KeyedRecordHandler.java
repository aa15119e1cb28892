/*
 * Builds a StateRecord from the first header. It reads, in fixed order, four single bytes, two
 * shorts, an unsigned 16-bit count, two more bytes and a matrix. A brush follows only when the
 * record's flag 0 is set.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.records2.MatrixReader2;
import com.aspose.slides.internal.graphics.StateRecord;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.metafile.Brush2;
import com.aspose.slides.internal.records2.Brush2Reader;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class KeyedRecordHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		StateRecord stateRecord = new StateRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// The reads follow the byte layout of the stream, so reordering any of them shifts every
		// later value.
		stateRecord.setMode(reader.readByte());
		stateRecord.setStyle(reader.readByte());
		stateRecord.setAlignment(reader.readByte());
		stateRecord.setCap(reader.readByte());
		stateRecord.setWidth(reader.readShort());
		stateRecord.setHeight(reader.readShort());
		stateRecord.setCount(reader.readUInt16());
		stateRecord.setJoin(reader.readByte());
		stateRecord.setFill(reader.readByte());
		stateRecord.setFormat((Matrix2)new MatrixReader2().readRecord(reader));
		// When the flag is clear, no brush bytes are read and the brush stays unset.
		if (stateRecord.isFlag0Set())
		{
			stateRecord.setBrush((Brush2)new Brush2Reader().readRecord(reader));
		}

		records[0] = stateRecord;
		return true;
	}
}
