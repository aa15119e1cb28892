/*
 * Handles a viewport-extent record whose body is one size value, read and written through
 * WmfSizeIO. readRecord builds an EmfSetViewportExtEx from the header-only record in record[0],
 * stores the extent and writes the new object back into that slot so the caller sees the typed
 * record.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetViewportExtEx;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.WmfSizeIO;

public class SetViewportExtExHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfSetViewportExtEx rec = new EmfSetViewportExtEx(record[0]);
		rec.setExtent(WmfSizeIO.readSize(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfSetViewportExtEx rec = Exceptional.tryCast(record, EmfSetViewportExtEx.class);
		// Writes only the body; the size layout must match WmfSizeIO.readSize so the record
		// round-trips.
		WmfSizeIO.writeSize(wr, rec.getExtent());
	}
}
