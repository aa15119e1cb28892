/*
 * Reads four 256-byte tables in the order red, green, blue, alpha, 1024 bytes in total, into a
 * ColorChannels.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.ColorChannels;

public class ColorQuadReader
{
	public static ColorChannels readColorQuad(DataInput reader)
	{
		final ColorChannels quad = new ColorChannels();

		quad.setRed(reader.readBytes(256));
		quad.setGreen(reader.readBytes(256));
		quad.setBlue(reader.readBytes(256));
		quad.setAlpha(reader.readBytes(256));

		return quad;
	}
}
