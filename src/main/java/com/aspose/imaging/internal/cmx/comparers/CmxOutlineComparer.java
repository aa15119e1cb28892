/*
 * Gives CmxOutline values structural equality and a matching hash so outlines can key a cache of
 * converted pens. Scalar fields are compared by value, the width, stretch and angle through
 * Float.compare and Double.compare, the color through a nested CmxColorComparer, and the stroke
 * array element by element. Every interface method funnels into outlinesEqual and hashOutline.
 */
package com.aspose.imaging.internal.cmx.comparers;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.conversion.DoubleHash;
import com.aspose.imaging.internal.conversion.SingleHash;
import com.aspose.imaging.system.collections.Generic.IGenericEqualityComparer;

import java.util.Arrays;

public class CmxOutlineComparer implements IGenericEqualityComparer
{
    /**
     * Shared by outlinesEqual and hashOutline so that color equality and color hashing come from
     * one comparer.
     */
    private final CmxColorComparer colorComparer = new CmxColorComparer();

    /**
     * Float.compare and Double.compare treat NaN as equal to NaN and 0.0 as different from -0.0,
     * unlike ==. A null color matches only a null color, and Arrays.equals treats two null strokes
     * as equal.
     */
    public final boolean outlinesEqual(CmxOutline outline1, CmxOutline outline2) {
        if (outline1 == null && outline2 == null)
            return true;

        if (outline1 == null || outline2 == null)
            return false;

        // Equality compares every outline field directly.
        return outline1.getLineType() == outline2.getLineType()
                && outline1.getCapsType() == outline2.getCapsType()
                && outline1.getJoinType() == outline2.getJoinType()
                && Float.compare(outline1.getLineWidth(), outline2.getLineWidth()) == 0
                && Float.compare(outline1.getStretch(), outline2.getStretch()) == 0
                && Double.compare(outline1.getAngle(), outline2.getAngle()) == 0
                && (outline1.getColor() == null
                        ? outline2.getColor() == null
                        : outline2.getColor() != null && colorComparer.equals(outline1.getColor(), outline2.getColor()))
                && Arrays.equals(outline1.getStroke(), outline2.getStroke());
    }

    public final int hashOutline(CmxOutline obj)
    {
        // Folds all eight fields with the multiply-by-397-then-XOR pattern, starting from the line
        // type masked to its low 8 bits; a null color or stroke contributes 0. The outline itself
        // must not be null.
        return (((((((obj.getLineType() & 0xFF) * 397 ^ obj
                .getCapsType()) * 397 ^ obj.getJoinType()) * 397 ^
                SingleHash.getHashCode(obj.getLineWidth())) * 397 ^
                SingleHash.getHashCode(obj.getStretch())) * 397 ^
                DoubleHash.getHashCode(obj.getAngle())) * 397 ^
                (obj.getColor() != null ? colorComparer.hashCode(obj.getColor()) : 0)) * 397 ^
                   (obj.getStroke() != null ? Arrays.hashCode(obj.getStroke()) : 0);
    }

    @Override
    public boolean equals(Object obj, Object obj2)
    {
        // Casts directly, so an argument of another type raises ClassCastException.
        return outlinesEqual(( CmxOutline )obj, ( CmxOutline )obj2);
    }

    @Override
    public int hashCode(Object obj)
    {
        return hashOutline(( CmxOutline )obj);
    }

    @Override
    public int hashCodeT(Object obj)
    {
        return hashOutline(( CmxOutline )obj);
    }

    @Override
    public boolean equalsT(Object obj, Object obj2)
    {
        return outlinesEqual(( CmxOutline )obj, ( CmxOutline )obj2);
    }
}
