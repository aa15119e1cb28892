/*
 * Reads and writes a stroke-path record whose body is only a bounding rectangle. readRecord turns
 * the header-only record in record[0] into an EmfStrokePath with those bounds and returns true.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStrokePath;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class StrokePathHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfStrokePath rec = new EmfStrokePath(record[0]);
		rec.setBounds(WmfRectangleIO.readRectangle(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfStrokePath rec = Exceptional.tryCast(record, EmfStrokePath.class);
		// Writes only the body; the rectangle layout must match WmfRectangleIO.readRectangle so
		// the record round-trips.
		WmfRectangleIO.writeRectangle(wr, rec.getBounds());
	}
}
