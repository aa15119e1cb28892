/*
 * Value comparer for sketch formats, shared through INSTANCE, matching sketch type, flags and the
 * style data's geometry type, and hashing those same three fields so equal formats get equal
 * hashes.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerUtil;

class SketchFormatEqualityComparer extends
                                   EqualityComparerBase<ISketchFormat, SketchFormatEqualityComparer>
{
    public static final SketchFormatEqualityComparer INSTANCE = new SketchFormatEqualityComparer();

    @Override
    protected boolean equalsFormats(ISketchFormat paramA, ISketchFormat paramB)
    {
        // Both arguments must be SketchFormat instances, or the casts throw.
        return paramA.getSketchType() == paramB.getSketchType() &&
               ((SketchFormat)paramA).getFlags() == ((SketchFormat)paramB).getFlags() &&
               ((SketchFormat)paramA).getStyleData().getGeometryType() ==
               ((SketchFormat)paramB)
                       .getStyleData()
                       .getGeometryType();
    }

    @Override
    protected int hashOf(ISketchFormat format)
    {
        // Seed plus type hash, times the multiplier, plus flags hash, times the multiplier, plus
        // geometry hash, in int arithmetic that may wrap.
        return ((-324743029 + Enums.getHashCode(format.getSketchType())) * 486187739 +
                IntegerUtil.hashLong(((SketchFormat)format).getFlags())) *
               486187739 +
               Enums.getHashCode(((SketchFormat)format).getStyleData().getGeometryType());
    }
}
