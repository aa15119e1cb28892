/*
 * Maps a tag type signature to a new, empty tag instance; the caller must then call read. Unknown
 * signatures raise NotSupportedException naming the formatted signature.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.iccutils.IccUtils;

final class TagFactory 
{
	private TagFactory() { }

	public static IccTag create(int type) {
		switch (type) {
			// Case labels need compile-time constants, which TagType's static final int fields
			// provide.
			case TagType.XyzType:
				return new XyzTag();
			case TagType.ChromaticAdaptationType:
			case TagType.S15Fixed16ArrayType:
				return new S15Fixed16ArrayTag();
			case TagType.CurveType:
				return new CurveTag();
			case TagType.LutAtoBType:
				return new LutAtoBTag();
			case TagType.LutBtoAType:
				return new LutBtoATag();
			case TagType.Lut8Type:
				return new Lut8Tag();
			case TagType.Lut16Type:
				return new Lut16Tag();
			case TagType.ParametricCurveType:
				return new ParametricCurveTag();
			case TagType.SignatureType:
				return new SignatureTag();								
			default:
				throw new NotSupportedException(StringUtils2.format("Tag type {0} is not supported",
						new Object[]{IccUtils.formatSignature(type)}));
		}        
	}
}
