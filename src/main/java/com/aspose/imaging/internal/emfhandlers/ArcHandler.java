/*
 * Reads and writes the body of an arc record: a bounding rectangle, then a start point and an end
 * point. readRecord wraps the header-only record passed in record[0] into an EmfArc, fills the
 * three values from the reader and puts the typed record back in the same slot before returning
 * true. encode writes the same three values in the same order, so reading and then encoding gives
 * the same field layout.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfArc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.WmfPointIO;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class ArcHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfArc rec = new EmfArc(record[0]);
		rec.setBox(WmfRectangleIO.readRectangle(reader));
		rec.setStart(WmfPointIO.readPoint(reader));
		rec.setEnd(WmfPointIO.readPoint(reader));
		// The one-element array is an in/out parameter; replacing its slot is how the caller
		// receives the typed record.
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfArc rec = Exceptional.tryCast(record, EmfArc.class);
		WmfRectangleIO.writeRectangle(wr, rec.getBox());
		WmfPointIO.writePoint(wr, rec.getStart());
		WmfPointIO.writePoint(wr, rec.getEnd());
	}
}
