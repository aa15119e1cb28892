/*
 * Converts a text-colour record between stream form and an EmfSetTextColor object; the body is a
 * single colour handled by ColorIO. readRecord replaces the header-only record in record[0] with
 * the typed record and returns true.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextColor;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.ColorIO;

public class SetTextColorHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfSetTextColor rec = new EmfSetTextColor(record[0]);
		rec.setArgb32Color(ColorIO.readColor(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfSetTextColor rec = Exceptional.tryCast(record, EmfSetTextColor.class);
		// Must use the same ColorIO layout as readColor so that a record written here reads back
		// as the same colour.
		ColorIO.writeColor(wr, rec.getArgb32Color());
	}
}
