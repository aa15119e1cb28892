/*
 * Reads an int index followed by a geometry from GeometryReader; PenDataReader calls it when flag
 * bit 0x01 is set.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.GeometryRecord;

class DataObjectReader
{
	public static GeometryRecord readDataObject(DataInput reader)
	{
		final GeometryRecord dataObject = new GeometryRecord();
		
		dataObject.setIndex(reader.readInt());
		dataObject.setGeometry(GeometryReader.readGeometry(reader));
		
		return dataObject;
	}
}
