/*
 * Reads and writes a stroke-and-fill-path record whose body is only a bounding rectangle handled
 * by WmfRectangleIO. readRecord wraps the header-only record in record[0] into an
 * EmfStrokeAndFillPath, stores the bounds and returns true.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStrokeAndFillPath;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class StrokeAndFillPathHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfStrokeAndFillPath rec = new EmfStrokeAndFillPath(record[0]);
		rec.setBounds(WmfRectangleIO.readRectangle(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfStrokeAndFillPath rec = Exceptional.tryCast(record, EmfStrokeAndFillPath.class);
		// Writes only the body; the rectangle layout must match WmfRectangleIO.readRectangle so
		// the record round-trips.
		WmfRectangleIO.writeRectangle(wr, rec.getBounds());
	}
}
