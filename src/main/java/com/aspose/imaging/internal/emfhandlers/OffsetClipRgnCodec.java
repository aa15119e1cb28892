/*
 * Reads and writes the body of an EMF offset-clip-region record, which is a single point;
 * readRecord swaps record[0] for the typed record and encode writes the point back.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfOffsetClipRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.wmf.PointCodec;

/**
 * Reads and writes an EMR_OFFSETCLIPRGN record.
 */
public class OffsetClipRgnCodec extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state)
	{
		 EmfOffsetClipRgn offsetClipRgn = new EmfOffsetClipRgn(record[0]);
		 offsetClipRgn.setOffset(PointCodec.readPoint(reader));
			
			 record[0] = offsetClipRgn;
			 return true;
		
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state)
	{
		// tryCast converts the generic record to EmfOffsetClipRgn so its offset point can be
		// written in the same form readRecord parsed it.
		EmfOffsetClipRgn offsetClipRgn = ValueConverter.tryCast(record,EmfOffsetClipRgn.class);

		PointCodec.writePoint(writer, offsetClipRgn.getOffset());
	}
}
