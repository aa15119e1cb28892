/*
 * Reads and writes the body of an EMF pie record: a bounding box followed by a start point and an
 * end point, in that order in both directions.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPie;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.wmf.PointCodec;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads and writes an EMR_PIE record.
 */
public class PieCodec extends BaseRecordCodec {

	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state)
	{
		EmfPie pie = new EmfPie(record[0]);
		pie.setBox(WmfRectangleIO.readRectangle(reader));
		pie.setStart(PointCodec.readPoint(reader));
		pie.setEnd(PointCodec.readPoint(reader));

		record[0] = pie;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state)
	{
		// A plain cast is used, so passing a record that is not an EmfPie throws
		// ClassCastException.
		EmfPie pie = (EmfPie)record;

		WmfRectangleIO.writeRectangle(writer, pie.getBox());
		PointCodec.writePoint(writer, pie.getStart());
		PointCodec.writePoint(writer, pie.getEnd());
	}
}
