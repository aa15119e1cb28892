/*
 * Configures the row encoder with a color palette, maxDiff and transparent index, passing the
 * fixed values 1 and 3 for its other parameters.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.IColorPalette;

public class PaletteLzwEncoder 
	extends LzwRowEncoder
{
	public PaletteLzwEncoder(IAdvancedBufferProcessor bufferProcessor, int initialCodeSize,
			int maxDiff, IColorPalette palette, int transparentIndex)
	{
		super(bufferProcessor, initialCodeSize, 1, 3, maxDiff, palette, transparentIndex);
	}
}
