/*
 * Supplies equality and hashing for CmxColor values so they can key caches, such as the color
 * cache of the render context. Both the untyped and the typed interface methods lead into
 * colorsEqual and hashColor.
 */
package com.aspose.imaging.internal.cmx.comparers;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.internal.conversion.ValueHash;
import com.aspose.imaging.system.collections.Generic.IGenericEqualityComparer;
import java.util.Objects;

public class CmxColorComparer implements IGenericEqualityComparer
{
    public final boolean colorsEqual(CmxColor color1, CmxColor color2) {
        // Two nulls are equal here, unlike in equals(Object, Object), whose instanceof checks
        // reject null.
        if (color1 == null && color2 == null)
            return true;

        if (color1 == null || color2 == null)
            return false;

        // Two colors count as equal exactly when their color models and values match.
        return color1.getColorModel() == color2.getColorModel()
                && Objects.deepEquals(color1.getValue(), color2.getValue());
    }

    public int hashColor(CmxColor color) {
        // Multiplies the model by 397 and XORs in the value hash: model 2 with a value hash of 5
        // gives 794 ^ 5 = 799. The color must not be null.
        return color.getColorModel() * 397 ^ ValueHash.getHashCode(color.getValue());
    }

    @Override
    public int hashCode(Object obj)
    {
        return hashColor(( CmxColor )obj);
    }

    @Override
    public boolean equals(Object obj, Object obj2)
    {
        if (!(obj instanceof CmxColor))
            return false;
        if (!(obj2 instanceof CmxColor))
            return false;
        return colorsEqual((CmxColor)obj, (CmxColor)obj2);
    }

    @Override
    public int hashCodeT(Object obj)
    {
        return hashColor(( CmxColor )obj);
    }

    @Override
    public boolean equalsT(Object obj, Object obj2)
    {
        // Casts without checking types, so an argument of another type raises ClassCastException,
        // while two nulls compare equal.
        return colorsEqual(( CmxColor )obj, ( CmxColor )obj2);
    }
}
