/*
 * Maps numeric TIFF field type codes to creator objects and uses them to build a tag object for a
 * given tag id. The map is filled once in the static initializer, so createInstance can only
 * return types registered there. Any other code yields null rather than an exception. The keys
 * match getTagType in the tag classes shown, for example 2 for TiffASCIIType, 1 for TiffByteType,
 * 12 for TiffDoubleType and 13 for TiffIfdType.
 */
package com.aspose.imaging.fileformats.tiff.instancefactory;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.tagcreators.AsciiTagCreator;
import com.aspose.imaging.internal.tagcreators.ByteTagCreator;
import com.aspose.imaging.internal.tagcreators.DoubleTagCreator;
import com.aspose.imaging.internal.tagcreators.FloatTagCreator;
import com.aspose.imaging.internal.tagcreators.IfdTagCreator;
import com.aspose.imaging.internal.tagcreators.LongTagCreator;
import com.aspose.imaging.internal.tagcreators.RationalTagCreator;
import com.aspose.imaging.internal.tagcreators.SByteTagCreator;
import com.aspose.imaging.internal.tagcreators.SLongTagCreator;
import com.aspose.imaging.internal.tagcreators.SRationalTagCreator;
import com.aspose.imaging.internal.tagcreators.SShortTagCreator;
import com.aspose.imaging.internal.tagcreators.ShortTagCreator;
import com.aspose.imaging.internal.tagcreators.UndefinedTagCreator;

/**
 * Provides ability to create Tiff Tag data type based on its tag type.
 */
public final class TiffTagFactory
{
	/**
	 * Filled only by the static initializer; each creator instance is reused for every tag of its
	 * type.
	 */
	private static final IntKeyedMap<ITiffTagCreator> tagCreators = new IntKeyedMap<ITiffTagCreator>();

	static
	{
		tagCreators.add(2, new AsciiTagCreator());
		tagCreators.add(1, new ByteTagCreator());
		tagCreators.add(12, new DoubleTagCreator());
		tagCreators.add(11, new FloatTagCreator());
		tagCreators.add(4, new LongTagCreator());
		tagCreators.add(5, new RationalTagCreator());
		tagCreators.add(6, new SByteTagCreator());
		tagCreators.add(3, new ShortTagCreator());
		tagCreators.add(9, new SLongTagCreator());
		tagCreators.add(10, new SRationalTagCreator());
		tagCreators.add(8, new SShortTagCreator());
		tagCreators.add(7, new UndefinedTagCreator());
		tagCreators.add(13, new IfdTagCreator());
	}

	/**
	 * An unregistered tagType such as 14 fails containsKey and returns null, so callers see no
	 * exception for unknown types and must handle the null.
	 */
	public static TiffDataType createInstance(int tagType, int tagId)
	{
		if (tagCreators.containsKey(tagType))
		{
			return tagCreators.get(tagType).createInstance(tagId);
		}

		return null;
	}

	private TiffTagFactory()
	{
	}
}
