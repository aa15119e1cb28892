/*
 * Reads a flag group whose layout follows the flags given at construction: bit 0x2 adds a matrix,
 * and bits 0x4, 0x8 and 0x10 choose which of two vector slots are filled and by which reader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.FlagGroup;
import com.aspose.imaging.internal.records5.Vector2;

class FlagGroupReader
{
	private final int flags;

	public FlagGroupReader(int flags)
	{
		this.flags = flags;
	}

	public final FlagGroup readFlagGroup(DataInput input)
	{
		FlagGroup result = new FlagGroup();

		if ((flags & 0x2) > 0)
		{
			result.setMatrix(MatrixReader.readMatrix(input));
		}

		// There are always two slots and unfilled ones stay null; e.g. flags 0x18 fill both from
		// color palettes, 0x4 fills only slot 0 from a palette, and 0xC fills neither.
		Vector2[] vectors = new Vector2[2];

		if ((flags & 0x4) == 0)
		{
			if ((flags & 0x8) == 0)
			{
				if ((flags & 0x10) == 0)
				{
				}
			}
			else if ((flags & 0x10) == 0)
			{
				vectors[1] = ColorPaletteReader.readColorPalette(input);
			}
			else
			{
				vectors[0] = ColorPaletteReader.readColorPalette(input);
				vectors[1] = ColorPaletteReader.readColorPalette(input);
			}
		}
		else if ((flags & 0x8) == 0)
		{
			if ((flags & 0x10) == 0)
			{
				vectors[0] = PaletteReader.readPalette(input);
			}
			else
			{
				vectors[0] = ColorPaletteReader.readColorPalette(input);
			}
		}

		result.setVectors(vectors);

		return result;
	}
}
