/*
 * Reads and writes the body of an EMF pixel-format record, which holds a single pixel format
 * descriptor; both directions hand the byte layout to PixelFormatDescriptorCodec, so any change to
 * that layout belongs there.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPixelFormat;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfcodec.PixelFormatDescriptorCodec;

/**
 * Reads and writes an EMR_PIXELFORMAT record.
 */
public class PixelFormatCodec extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state
	)
	{
		EmfPixelFormat pixelFormat = new EmfPixelFormat(record[0]);
		pixelFormat.setPfd(PixelFormatDescriptorCodec.readPixelFormatDescriptor(reader));

		record[0] = pixelFormat;
		return true;

	}

	@Override
	public void encode(
		EmfRecord record, 
		BinaryStreamWriter writer,
		RecordStatus state
	)
	{
		// Casts the record with tryCast and writes only the descriptor; nothing else from the
		// record's body is written here.
		PixelFormatDescriptorCodec.writePixelFormatDescriptor(writer, ValueConverter.tryCast(record,EmfPixelFormat.class).getPfd());
	}
}
