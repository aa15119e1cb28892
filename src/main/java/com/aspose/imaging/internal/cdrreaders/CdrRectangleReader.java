/*
 * Reads a rectangle's width and height, then its four corner radii, corner type and scale, in a
 * layout that depends on the file version. Before version 1500 the radii follow the size directly.
 * From 1500 two scale doubles and a flag byte come first, and the radii sit at fixed offsets. A
 * zero flag marks radii stored relative to the shape, which are then scaled to absolute size.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrRectangle;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a rectangle object from CDR.
 */
public class CdrRectangleReader extends CdrObjectReader
{
    /**
     * Reads the rectangle by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrRectangle rect = ValueConverter.tryCast(obj, CdrRectangle.class);
        if (rect == null)
        {
            return;
        }

        // Read the rectangle itself

        rect.setWidth(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
        rect.setHeight(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
        // Defaults are set first so every field has a known value whichever branch runs: zero
        // radii, corner type 0 and unit scale.
        rect.setR3(0.0);
        rect.setR2(0.0);
        rect.setR1(0.0);
        rect.setR0(0.0);
        rect.setCornerType(0);
        rect.setScaleX(1.0);
        rect.setScaleY(1.0);
        if (reader.getVersion() < 1500)
        {
            rect.setR3(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
            // Before version 900 only one radius is stored, so R2, R1 and R0 copy R3 and no
            // further bytes are consumed.
            rect.setR2(reader.getVersion() < 900 ? rect.getR3() : dr.readNumber(reader.getVersion(), reader.getCoordSize()));
            rect.setR1(reader.getVersion() < 900 ? rect.getR3() : dr.readNumber(reader.getVersion(), reader.getCoordSize()));
            rect.setR0(reader.getVersion() < 900 ? rect.getR3() : dr.readNumber(reader.getVersion(), reader.getCoordSize()));
        }
        else
        {
            double sx = dr.readDouble();
            // A zero scale is ignored so the default 1.0 stays, which also keeps the radius
            // scaling below from collapsing to zero.
            if (sx != 0)
            {
                rect.setScaleX(sx);
            }
            double sy = dr.readDouble();
            if (sy != 0)
            {
                rect.setScaleY(sy);
            }
            int flags = dr.readByte() & 0xFF;
            dr.getStream().seek(7, 1);
            // With a zero flag the radii are doubles later multiplied by the smaller half-extent.
            if (flags == 0)
            {
                rect.setR3(dr.readDouble());
                rect.setCornerType(dr.readByte() & 0xFF);
                // The skips of 15 bytes after the corner-type byte and 16 after each radius keep
                // the reads aligned to the fixed offsets.
                dr.getStream().seek(15, 1);
                rect.setR2(dr.readDouble());
                dr.getStream().seek(16, 1);
                rect.setR1(dr.readDouble());
                dr.getStream().seek(16, 1);
                rect.setR0(dr.readDouble());
                double x = MathUtils.abs(rect.getWidth() * rect.getScaleX() / 2.0);
                double y = MathUtils.abs(rect.getHeight() * rect.getScaleY() / 2.0);
                // Example: width 100, height 40, scaleX 1, scaleY 2 gives x = 50 and y = 40, so
                // min = 40 and a stored R3 of 0.25 becomes 10.
                double min = x < y ? x : y;
                rect.setR3(rect.getR3() * min);
                rect.setR2(rect.getR2() * min);
                rect.setR1(rect.getR1() * min);
                rect.setR0(rect.getR0() * min);
            }
            else
            {
                // With a non-zero flag the radii are read as version-dependent numbers and kept
                // unscaled.
                rect.setR3(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
                rect.setCornerType(dr.readByte() & 0xFF);
                dr.getStream().seek(15, 1);
                rect.setR2(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
                dr.getStream().seek(16, 1);
                rect.setR1(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
                dr.getStream().seek(16, 1);
                rect.setR0(dr.readNumber(reader.getVersion(), reader.getCoordSize()));
            }
        }
    }
}
