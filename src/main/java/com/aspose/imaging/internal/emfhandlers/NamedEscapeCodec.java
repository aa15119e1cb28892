/*
 * Parses the body of an EMF named-escape record: an escape number, a driver-name length and a data
 * length, followed by the ASCII driver name and the raw escape data, both checked against the
 * record size before they are read.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfNamedEscape;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

/**
 * Reads an EMR_NAMEDESCAPE record.
 */
public class NamedEscapeCodec extends BaseRecordCodec 
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput input, GraphicsObjectTable state
	)
	{
		 EmfNamedEscape namedEscape = new EmfNamedEscape(record[0]);
		 namedEscape.setIEscape(input.readInt32());
		 namedEscape.setCjDriver(input.readInt32());
		 namedEscape.setCjIn(input.readInt32());

		// Type, size, iEscape, cjDriver and cjIn precede the driver name and data
		long available = (long) namedEscape.getSize() - 20;
		// The sum is taken in long so two large counts cannot wrap past the int range; for
		// example, a record size of 40 leaves 20 bytes, so cjDriver 12 with cjIn 8 passes but 12
		// with 9 throws.
		if (namedEscape.getCjDriver() < 0 || namedEscape.getCjIn() < 0
				|| (long) namedEscape.getCjDriver() + namedEscape.getCjIn() > available)
		{
			throw new IllegalArgumentException("Invalid EMR_NAMEDESCAPE data size.");
		}

		byte[] driverBytes = input.readBytes(namedEscape.getCjDriver());
		 namedEscape.setDriverName(AsciiEncoding2.getInstance().getString(driverBytes));
		 namedEscape.setData(input.readBytes(namedEscape.getCjIn()));
		
			 record[0] = namedEscape;
			 return true;
	}
}
