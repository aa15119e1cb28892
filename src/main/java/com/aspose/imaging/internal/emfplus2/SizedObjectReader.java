/*
 * Reads a geometry bounded by a leading int byte limit.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.errors.ReaderException;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.GeometryRef;

class SizedObjectReader
{
	public static GeometryRef readSizedObject(DataInput reader)
	{
		final GeometryRef geometryRef = new GeometryRef();
		
		geometryRef.setIndex(reader.readInt());

		final long startPosition = reader.getStream().getPosition();
		
		geometryRef.setGeometry(GeometryReader.readGeometry(reader));

		// Only overrun throws: a limit of 16 fails on 20 bytes, while 12 bytes pass and leave the
		// stream right after them.
		if((int)(reader.getStream().getPosition() - startPosition ) > geometryRef.getIndex())
		{
			throw new ReaderException("Stream position is out of object bounds.");
		}
		
		return geometryRef;
	}
}
