/*
 * Reads three ints into a Color3 in the order red, green, blue.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Color3;

public class ColorTripleReader
{
	public static Color3 readColorTriple(DataInput reader)
	{
		final Color3 colorTriple = new Color3();
		
		colorTriple.setRed(reader.readInt());
		colorTriple.setGreen(reader.readInt());
		colorTriple.setBlue(reader.readInt());
		
		return colorTriple;
	}
}
