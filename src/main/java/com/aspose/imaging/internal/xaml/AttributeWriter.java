/*
 * Writes XML attributes whose values are numbers, colours, points, rectangles or matrices by
 * turning each value into text and passing it to the inherited writeAttribute. Every number goes
 * through ColorConverter.toInvariantString. Compound values are joined with commas, with no
 * spaces, in a fixed component order.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.XmlWriter;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.system.io.Stream;

public class AttributeWriter extends XmlWriter {
    /**
     * Both constructors pass the stream, the optional encoding and the leaveOpen flag straight to
     * XmlWriter and add no state of their own.
     */
    public AttributeWriter(Stream stream, AsciiEncoding2 asciiEncoding, boolean leaveOpen) {
        super(stream, asciiEncoding, leaveOpen);
    }

    public AttributeWriter(Stream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    public void writeDouble(String attribute, double value) {
        writeAttribute(attribute, ColorConverter.toInvariantString(value));
    }

    public void writeFloat(String attribute, float value) {
        writeAttribute(attribute, ColorConverter.toInvariantString(value));
    }

    public void writeColor(String attribute, Color2 color) {
        // The value is "#" followed by ColorConverter.toHex of the packed integer from toArgb, so
        // alpha is part of the number that gets converted.
        writeAttribute(attribute, StringUtils2.format("#{0}", new Object[]{ColorConverter.toHex(color.toArgb())}));
    }

    public void writePoint(String attribute, float x, float y) {
        writeAttribute(attribute, StringUtils2.format("{0},{1}",
                new Object[]{ColorConverter.toInvariantString(x), ColorConverter.toInvariantString(y)}));
    }

    /**
     * Written as X,Y,Width,Height, not as two corner points.
     */
    public void writeRectangle(String attribute, RectangleD value) {
        writeAttribute(attribute,StringUtils2.format("{0},{1},{2},{3}",
                new Object[]{ColorConverter.toInvariantString(value.getX()), ColorConverter.toInvariantString(value.getY()),
                ColorConverter.toInvariantString(value.getWidth()), ColorConverter.toInvariantString(value.getHeight())}
        ));
    }

    /**
     * Six values in the order M11, M12, M21, M22, OffsetX, OffsetY.
     */
    public void writeMatrix(String attribute, Matrix matrix) {
        writeAttribute(attribute, StringUtils2.format("{0},{1},{2},{3},{4},{5}",
                new Object[]{ColorConverter.toInvariantString(matrix.getM11()), ColorConverter.toInvariantString(matrix.getM12()),
                ColorConverter.toInvariantString(matrix.getM21()), ColorConverter.toInvariantString(matrix.getM22()),
                ColorConverter.toInvariantString(matrix.getOffsetX()), ColorConverter.toInvariantString(matrix.getOffsetY())}));
    }
}
