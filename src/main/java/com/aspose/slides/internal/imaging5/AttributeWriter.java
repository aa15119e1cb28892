/*
 * Writes typed values as escaped XML attributes on top of XmlTextWriterHelper, formatting every
 * number through InvariantFormatter. Composite values such as points, rectangles and matrices
 * become comma-joined number lists in a fixed component order, and colours become a hash sign
 * followed by the ARGB value in hex.
 */
package com.aspose.slides.internal.imaging5;

import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.format.InvariantFormatter;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.encoding.XmlTextWriterHelper;
import com.aspose.slides.ms.System.StringUtil;

public class AttributeWriter extends XmlTextWriterHelper
{
    /**
     * The stream and close flag are passed unchanged to the base writer.
     */
    public AttributeWriter(Stream2 output, boolean close)
    {
        super(output, close);
    }

    public final void setDouble(String name, double value)
    {
        super.writeEscapedAttribute(name, InvariantFormatter.formatDouble(value));
    }

    public final void setFloat(String name, float value)
    {
        super.writeEscapedAttribute(name, InvariantFormatter.formatFloat(value));
    }

    public final void setColor(String name, Color value)
    {
        // The full ARGB integer from toArgb, alpha included, goes through formatHex8 after a
        // leading hash sign.
        super.writeEscapedAttribute(name, StringUtil.format("#{0}", InvariantFormatter.formatHex8(value.toArgb())));
    }

    public final void setPoint(String name, float x, float y)
    {
        super.writeEscapedAttribute(name, StringUtil.format("{0},{1}", InvariantFormatter.formatFloat(x), InvariantFormatter.formatFloat(y)));
    }

    public final void setRectangle(String name, FloatRectangle value)
    {
        // Components are written as X, Y, Width, Height, so the text holds a size rather than a
        // right and bottom edge.
        super.writeEscapedAttribute(name, StringUtil.format("{0},{1},{2},{3}",
            InvariantFormatter.formatFloat(value.getX()), InvariantFormatter.formatFloat(value.getY()), InvariantFormatter.formatFloat(value.getWidth()), InvariantFormatter.formatFloat(value.getHeight())));
    }

    public final void setMatrix(String name, Matrix value)
    {
        // The order is M11, M12, M21, M22, OffsetX, OffsetY, so a reader must split on commas and
        // take six values in that order.
        super.writeEscapedAttribute(name,
                StringUtil.format("{0},{1},{2},{3},{4},{5}",
                        InvariantFormatter.formatFloat(value.getM11()),
                        InvariantFormatter.formatFloat(value.getM12()),
                        InvariantFormatter.formatFloat(value.getM21()),
                        InvariantFormatter.formatFloat(value.getM22()),
                        InvariantFormatter.formatFloat(value.getOffsetX()),
                        InvariantFormatter.formatFloat(value.getOffsetY())));
    }
}
