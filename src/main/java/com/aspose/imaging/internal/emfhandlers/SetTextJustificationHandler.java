/*
 * Reads and writes a text-justification record whose body is two 32-bit integers. readRecord puts
 * the typed record into record[0] and returns true, and encode writes the same values back.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextJustification;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;

public class SetTextJustificationHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfSetTextJustification rec = new EmfSetTextJustification(record[0]);
		// Order matters: nBreakExtra comes first and nBreakCount second, and the two writeInt
		// calls in encode follow the same order.
		rec.setNBreakExtra(reader.readInt());
		rec.setNBreakCount(reader.readInt());
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfSetTextJustification rec = Exceptional.tryCast(record, EmfSetTextJustification.class);
		wr.writeInt(rec.getNBreakExtra());
		wr.writeInt(rec.getNBreakCount());
	}
}
