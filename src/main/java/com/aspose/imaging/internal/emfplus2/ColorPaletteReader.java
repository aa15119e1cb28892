/*
 * Reads an int count, then that many floats as values and that many again as weights.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.FloatArrayReader;
import com.aspose.imaging.internal.records5.FloatVector;

class ColorPaletteReader
{
	/// <summary>
	/// Reads the color palette.
	/// </summary>
	public static FloatVector readColorPalette(final DataInput reader)
	{
		final FloatVector palette = new FloatVector();
		
		// One count governs both arrays, so a count of 3 consumes 3 floats and then 3 more.
		palette.setCount(reader.readInt());
		palette.setValues(FloatArrayReader.readFloats(palette.getCount(), reader));
		palette.setWeights(FloatArrayReader.readFloats(palette.getCount(), reader));
		
		return palette;
	}
}
