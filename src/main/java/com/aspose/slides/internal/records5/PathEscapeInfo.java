/*
 * Path info for the escape path types, adding a 5-bit escape code between the 3-bit type and the
 * 8-bit segment count. PathInfo.parse creates it for types 5 and 6.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.conversions.Conversions;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringExtensions;

public class PathEscapeInfo extends PathInfo
{
    public PathEscapeInfo(int type, int escape, byte segments)
    {
        // Uses the protected PathInfo constructor, which skips the base check that rejects types 5
        // and 6; the check below requires exactly those types and throws ArgumentException after
        // the fields are already set.
        super(type, segments, true);

        this.escape = escape;

        // only Escape (5) and ClientEscape (6) carry an escape code
        if (type != 5 && type != 6)
        {
            throw new ArgumentException("Path type can be Escape (0x5) or ClientEscape (0x6).", "type");
        }
    }



	private final int escape;
    public final int getEscape()
    {
        return escape;
    }

    @Override
    public int encode()
    {
        // Example: type 5, escape 3 and segments 2 give 0xA000 | 0x300 | 0x02 = 0xA302 (41730),
        // which PathInfo.parse decodes back into the same three values.
        return ((Conversions.intToUnsigned((getType() & 7) << 13) & 0xFFFF | (int)((getEscape() & 0x1F) << 8) & 0xFFFF) & 0xFFFF |
            getSegments() & 0xFF & 0xFF) & 0xFFFF;
    }

    public String toString()
    {
        return StringExtensions.format("EsPathEscapeInfoStructure: Type: {0}, Segments: {1}, Escape: {2}.",
            EnumBase.getName(TypeChecks.<PathType>typeOf(PathType.class), getType()), getSegments(),
            EnumBase.getName(TypeChecks.<PathEscape>typeOf(PathEscape.class), getEscape()));
    }
}
