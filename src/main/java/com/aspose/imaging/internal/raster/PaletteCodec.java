/*
 * Reads a block of rectangles from a binary reader into a TransformMatrix, and turns a
 * TransformMatrix back into a PathElement holding one curve segment per rectangle. readPalette
 * consumes four header longs and a start rectangle, then four doubles for each counted rectangle.
 */
package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.AffineMatrix;

public final class PaletteCodec {

    private static final AffineMatrix defaultReader = new AffineMatrix();

    public static TransformMatrix readPalette(com.aspose.imaging.internal.file.DataInput reader) {
        // This structure should have 32 bytes size
        long h = reader.readLong();
        // These checks run only when assertions are enabled; otherwise any header size or version
        // is read and ignored.
        assert h == 32L;

        // This version should be 1
        long v = reader.readLong();
        assert v == 1L;

        long numLoops = reader.readLong();

        // TODO: Should we read it if it is 0
        long startIdx = reader.readLong();

        // TODO: is it necessary to read it when start index is 0?
        RectangleD startColor = PaletteCodec.readColor(reader);

        ShapePath path = new ShapePath();
        // The count is converted to an unsigned int before looping; with a count of 3 the loop
        // reads 3 × 4 = 12 more doubles and adds 3 rectangles.
        long n = com.aspose.imaging.internal.enums.ValueConverter.toUnsignedInt((Object)numLoops, 10);
        for (int i = 0; i < n; i++) {
            RectangleD next = PaletteCodec.readColor(reader);
            path.addRect( next );
        }

        return new TransformMatrix(path);
    }

    private static RectangleD readColor(com.aspose.imaging.internal.file.DataInput reader) {
        // The argument order matches the order of the four doubles in the stream.
        return RectangleD.of(
                reader.readDouble(),
                reader.readDouble(),
                reader.readDouble(),
                reader.readDouble()
        );
    }

    public static PathElement convertPalette(final TransformMatrix xform) {
        PathElement path = new PathElement();
        // A null matrix yields an empty PathElement rather than an exception.
        if (xform != null ) {

            RectangleD[]tiles = xform.getRectangles(defaultReader);
            // When the default transform gives no rectangles, the backend's region list is used
            // instead.
            if( tiles.length == 0 ) {
                tiles = com.aspose.imaging.internal.imageCodec.ImageBackendFacade.getRegions(xform);
            }

            for (final RectangleD next : tiles) {
                path.addChild( CurveSegment.fromRect(next) );
            }
        }
        return path;
    }

    // static methods only
    private PaletteCodec() {
    }
}
