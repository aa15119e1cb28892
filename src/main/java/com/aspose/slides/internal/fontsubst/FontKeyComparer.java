/*
 * Compares LogFont descriptors as cache keys by size, by family name ignoring case, and by the
 * style flags from FontFactory.getStyleFlags. The hash is built from the same three parts so that
 * equal keys hash alike. The object-typed overrides and the typed helpers all route into isEqual
 * and computeHash.
 */
package com.aspose.slides.internal.fontsubst;

import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.gdi.GdiObjects.LogFont;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class FontKeyComparer implements IGenericEqualityComparer
{
    /**
     * A shared instance with no state; FontResolver hashes descriptors through it.
     */
    public static final FontKeyComparer INSTANCE = new FontKeyComparer();

    public final boolean isEqual(LogFont x, LogFont y)
    {
        if (x == null && y == null)
            return true;

        // Exactly one null argument makes the keys unequal; the case where both are null was
        // handled above.
        if (((x == null ? 1 : 0) | (y == null ? 1 : 0)) != 0)
            return false;

        return sameFields(x, y);
    }

    public final int computeHash(LogFont obj)
    {
        // A null descriptor hashes to 0.
        if (ObjectHelper.equals(obj, null))
            return 0;

        int hash = Numbers.hash(obj.size);
        // Multiplying by 397 before each XOR mixes the parts, so keys that differ in a single
        // field usually hash apart.
        hash = hash * 397 ^ caseInsensitiveHash(obj.familyName);

        return hash * 397 ^ Enums.hashInt(FontFactory.getStyleFlags(obj));
    }

    private static int caseInsensitiveHash(String s)
    {
        int h = 0;
        // Folding each char to upper and then lower case gives the same hash for names that
        // equalsIgnoreCase treats as equal, such as "abc" and "ABC".
        for (int i = 0; i < s.length(); i++)
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        return h;
    }

    private boolean sameFields(LogFont keyA, LogFont keyB)
    {
        return
                keyA.size == keyB.size
                        && StringUtil.equalsIgnoreCase(keyA.familyName, keyB.familyName)
                        && FontFactory.getStyleFlags(keyA) == FontFactory.getStyleFlags(keyB);
    }


    public boolean equalKeys(LogFont keyA, LogFont keyB) {
        return isEqual(keyA, keyB);
    }


    public int computeHashKey(LogFont obj) {
        return computeHash(obj);
    }


    @Override
    public boolean equals(Object x, Object y) {
        return equalKeys(TypeChecks.cast(x, LogFont.class), TypeChecks.cast(y, LogFont.class));
    }


    @Override
    public int hashCode(Object obj) {
        return computeHash(TypeChecks.cast(obj, LogFont.class));
    }


    @Override
    public int hashCodeT(Object obj) {
        // A plain cast here throws ClassCastException for an argument that is not a LogFont,
        // whereas the overrides above go through TypeChecks.cast.
        return computeHashKey((LogFont) obj);
    }


    @Override
    public boolean equalsT(Object x, Object y) {
        return equalKeys((LogFont) x, (LogFont) y);
    }
}
