/*
 * Maps TIFF tag data-type codes to tag codec objects and uses them to build tags. A static table,
 * filled once at class load, holds one codec for each type code from 1 to 13, and createCodec
 * looks up the code and hands tag creation to that codec.
 */
package com.aspose.slides.internal.tiffcodecs;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.tifftagcodecs.AsciiTagCodec;
import com.aspose.slides.internal.tifftagcodecs.ByteTagCodec;
import com.aspose.slides.internal.tifftagcodecs.DoubleTagCodec;
import com.aspose.slides.internal.tifftagcodecs.FloatTagCodec;
import com.aspose.slides.internal.tifftagcodecs.IfdTagCodec;
import com.aspose.slides.internal.tifftagcodecs.LongTagCodec;
import com.aspose.slides.internal.tifftagcodecs.RationalTagCodec;
import com.aspose.slides.internal.tifftagcodecs.SByteTagCodec;
import com.aspose.slides.internal.tifftagcodecs.SLongTagCodec;
import com.aspose.slides.internal.tifftagcodecs.SRationalTagCodec;
import com.aspose.slides.internal.tifftagcodecs.SShortTagCodec;
import com.aspose.slides.internal.tifftagcodecs.ShortTagCodec;
import com.aspose.slides.internal.tifftagcodecs.UndefinedTagCodec;
import com.aspose.slides.internal.tiff.TiffDataType2;

public class CodecFactory
{
	// Keyed by the data type of the tag
	private static final Dictionary<Integer, TagCodec> codecs = new Dictionary<Integer, TagCodec>();

	/**
	 * Each codec instance is created once here and shared by every createCodec call for its type.
	 */
	static
	{
		codecs.set_Item(2, new AsciiTagCodec());
		codecs.set_Item(1, new ByteTagCodec());
		codecs.set_Item(12, new DoubleTagCodec());
		codecs.set_Item(11, new FloatTagCodec());
		codecs.set_Item(4, new LongTagCodec());
		codecs.set_Item(5, new RationalTagCodec());
		codecs.set_Item(6, new SByteTagCodec());
		codecs.set_Item(3, new ShortTagCodec());
		codecs.set_Item(9, new SLongTagCodec());
		codecs.set_Item(10, new SRationalTagCodec());
		codecs.set_Item(8, new SShortTagCodec());
		codecs.set_Item(7, new UndefinedTagCodec());
		codecs.set_Item(13, new IfdTagCodec());
	}

	/**
	 * For example, createCodec(3, id) finds ShortTagCodec and returns its createTag(id), while a
	 * code of 0 or 14 finds no entry.
	 */
	public static TiffDataType2 createCodec(int dataType, int tagId)
	{
		if (codecs.containsKey(dataType))
			return codecs.get_Item(dataType).createTag(tagId);

		// Unknown data types yield null, so callers must check the result.
		return null;
	}
}
