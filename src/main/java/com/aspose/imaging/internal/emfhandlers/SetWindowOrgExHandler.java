/*
 * Handles a window-origin record whose body is one point handled by WmfPointIO. readRecord turns
 * the header-only record in record[0] into an EmfSetWindowOrgEx holding the origin and returns
 * true.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWindowOrgEx;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.WmfPointIO;

public class SetWindowOrgExHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfSetWindowOrgEx rec = new EmfSetWindowOrgEx(record[0]);
		rec.setOrigin(WmfPointIO.readPoint(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfSetWindowOrgEx rec = Exceptional.tryCast(record, EmfSetWindowOrgEx.class);
		// Writes only the body; the point layout must match WmfPointIO.readPoint so the record
		// round-trips.
		WmfPointIO.writePoint(wr, rec.getOrigin());
	}
}
