/*
 * Reads an int count, then that many floats as values and that many ints as indices through
 * BinaryArrayReader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.FloatArrayReader;
import com.aspose.imaging.internal.records5.ColorTable;

class PaletteReader
{
	/// <summary>
	/// Reads the palette.
	/// </summary>
	public static ColorTable readPalette(DataInput reader)
	{
		final ColorTable palette = new ColorTable();
		
		palette.setCount(reader.readInt());
		palette.setValues(FloatArrayReader.readFloats(palette.getCount(), reader));
		// Uses the same count as the values, so count 5 reads 5 floats and then 5 ints.
		palette.setIndices(BinaryArrayReader.readInts(palette.getCount(), reader));

		return palette;
	}
}
