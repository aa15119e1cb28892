/*
 * Builds a ShapePath from a geometry record by pairing its converted points with one type byte per
 * point-type token; bit 0x800 of the geometry flags is passed to DataConverter.toPoints as the
 * closed argument.
 */
package com.aspose.imaging.internal.converters;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.mapping.DataConverter;
import com.aspose.imaging.internal.records5.ByteToken;
import com.aspose.imaging.internal.records5.Geometry;
import com.aspose.imaging.internal.records5.IndexToken;
import com.aspose.imaging.internal.records5.Token;

public class PathConverter
{
    public static ShapePath convertPath(final Geometry geom) {
        final byte[] tokens = convertPathTypes(geom.getPointTypes());
        final ArrayFactory points = geom.getPoints();
        final boolean isClosed = (geom.getFlags() & 0x800) > 0;
        return new ShapePath(DataConverter.toPoints(points, isClosed, false), tokens);
    }

    private static byte[] convertPathTypes(final Token[] types) {
        final byte[] res = new byte[types.length];
        int i = 0;
        for (final Token token : types) {
            if (token instanceof ByteToken) {
                // Only the low eight bits of a token value are kept; for example 0x181 becomes
                // 0x81. Any token that is not a ByteToken is cast to IndexToken, so another class
                // throws ClassCastException.
                res[i] = (byte)(((ByteToken)types[i]).getValue() & 0xFF);
            }
            else {
                res[i] = (byte)(((IndexToken)types[i]).getValue() & 0xFF);
            }
            ++i;
        }
        return res;
    }
}
