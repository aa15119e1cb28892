/*
 * Flag values for how fonts are embedded, registered as a flagged enum so that names map to
 * values. Each value is a distinct bit, so options can be combined, for example 1 | 2 = 3.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class FontEmbedding extends Enum
{
	private FontEmbedding()
	{
	}

	public static final int NoneForAscii = 1;

	public static final int SubsetEmbedding = 2;

	public static final int FullEmbedding = 4;

	static
	{
		Enum.register(new EmbeddingConstants());
	}

	private static final class EmbeddingConstants extends Enum.FlaggedEnum
	{
		EmbeddingConstants()
		{
			super(FontEmbedding.class, Integer.class);
			addConstant("NoneForAscii", 1L);
			addConstant("SubsetEmbedding", 2L);
			addConstant("FullEmbedding", 4L);
		}
	}
}
