/*
 * Reads a path payload whose parts depend on the path flags: an optional matrix, at most one
 * vector and an optional size.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PathPayload;
import com.aspose.imaging.internal.records5.Vector2;

class PathPayloadReader
{
	private final int flags;

	public PathPayloadReader(int flags)
	{
		this.flags = flags;
	}

	public final PathPayload readPathPayload(DataInput input)
	{
		PathPayload result = new PathPayload();
		
		if ((flags & 0x2) == 0x2)
		{
			result.setMatrix(MatrixReader.readMatrix(input));
		}

		Vector2 vector = null;

		// A vector is read only when exactly one of bits 0x4 and 0x8 is set; with both or neither
		// the vector stays null and no bytes are read.
		if ((flags & 0x4) != 0 && (flags & 0x8) == 0)
		{
			vector = PaletteReader.readPalette(input);
		}
		else if ((flags & 0x4) == 0 && (flags & 0x8) != 0)
		{
			vector = ColorPaletteReader.readColorPalette(input);
		}

		result.setVector(vector);

		if ((flags & 0x40) == 0x40)
		{
			result.setSize(SizeFReader.readSizeF(input));
		}

		return result;
	}
}
