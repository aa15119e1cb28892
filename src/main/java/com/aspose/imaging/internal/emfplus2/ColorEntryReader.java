/*
 * Reads two consecutive ints into a Cell2, the first as row and the second as column;
 * ExtraDataReader uses one per spline point.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Cell2;

class ColorEntryReader
{
	public static Cell2 readColorEntry(DataInput reader)
	{
		final Cell2 colorEntry = new Cell2();
		
		colorEntry.setRow(reader.readInt());
		colorEntry.setColumn(reader.readInt());
		
		return colorEntry;
	}
}
