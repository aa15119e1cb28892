/*
 * Formats drawing values as markup through one XmlWriter bound to the context's stream, using the
 * owner's en-US culture for numbers and booleans. Compound values such as pens, fonts, links and
 * rectangles call the simpler writers for each part. Brushes are handed to a BrushWriter, and
 * nested nodes go to a new ApsSerializer on the same context. Binary data such as font files is
 * not written inline: it goes to the owner's ResourceTable, and only the returned ResourceId
 * appears in the markup.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Alignment;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.FontVariant;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.FontStyle2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics2.DashCap;
import com.aspose.imaging.internal.graphics2.DashStyle;
import com.aspose.imaging.internal.graphics2.LineCap;
import com.aspose.imaging.internal.graphics2.LineJoin;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.XmlWriter;
import com.aspose.imaging.internal.paths.KeyedValueEntry;
import com.aspose.imaging.internal.paths.KeyedValueList;
import com.aspose.imaging.internal.paths.PageJump;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

class ElementWriter
{
    private XmlWriter writer;
    private DocumentWriterContext owner;

    public ElementWriter(DocumentWriterContext owner, Stream stream)
    {
        this.writer = new XmlWriter(stream, true);
        this.owner = owner;
    }

    /**
     * Each composite writer below calls startElement, writes its parts, then calls endElement, so
     * nested parts land between the two calls.
     */
    public void startElement(String name)
    {
        writer.writeName(name);
    }

    public void startGroup(String name)
    {
        writer.writeStartElement(name);
    }

    public void endElement()
    {
        writer.closeStartTag();
    }

    public void flush()
    {
        writer.writeEndElement();
    }

    /**
     * Writes the integer as the element's text, unlike writeIntAttribute, which writes it as a
     * named attribute.
     */
    public void writeIntElement(String name, int value)
    {
        startElement(name);
        writeText(IntFormatter.format(value, owner.culture));
        endElement();
    }

    /**
     * Text is the six matrix values separated by spaces in the order M11 M12 M21 M22 OffsetX
     * OffsetY; a reader has to take them back in that same order.
     */
    public void writeMatrixElement(String name, Matrix2 value)
    {
        startElement(name);
        writeText(StringUtils2.format("{0} {1} {2} {3} {4} {5}", new Object[]
                {
                        FloatConverter.format(value.getM11(), "r", owner.culture),
                        FloatConverter.format(value.getM12(), "r", owner.culture),
                        FloatConverter.format(value.getM21(), "r", owner.culture),
                        FloatConverter.format(value.getM22(), "r", owner.culture),
                        FloatConverter.format(value.getOffsetX(), "r", owner.culture),
                        FloatConverter.format(value.getOffsetY(), "r", owner.culture)
                }));
        endElement();
    }

    /**
     * Both colours go out as #-prefixed hex attributes from writeColorAttribute.
     */
    public void writeDuotoneElement(String name, ColorRange value)
    {
        startElement(name);
        writeColorAttribute("HighColor", value.getHigh());
        writeColorAttribute("LowColor", value.getLow());
        endElement();
    }

    /**
     * Each margin is written as its own element, in the order left, right, top, bottom.
     */
    public void writeCropElement(String name, TiffMargins value)
    {
        startElement(name);
        writeIntElement("CropLeft", value.getLeft());
        writeIntElement("CropRight", value.getRight());
        writeIntElement("CropTop", value.getTop());
        writeIntElement("CropBottom", value.getBottom());
        endElement();
    }

    /**
     * openWriter reuses this context's ElementWriter, so the serializer writes the nested node
     * into the same XML stream between this element's start and end.
     */
    public void writeNestedObject(String name, PageNode data)
    {
        startElement(name);
        owner.openWriter().writeElement(data);
        endElement();
    }

    /**
     * Page is left out when the source index is -1, and Target when StringHelper.hasText reports
     * no link text; JumpType and ActiveRect are always written.
     */
    public void writeJumpElement(String name, TextSegment2 link)
    {
        startElement(name);
        writeEnumAttribute("JumpType", PageJump.class, link.getMarkerIndex());
        if (link.getSourceIndex() != -1)
        {
            writeIntAttribute("Page", link.getSourceIndex());
        }
        if (StringHelper.hasText(link.getText()))
        {
            writeStringAttribute("Target", link.getText());
        }
        writeRectangleElement("ActiveRect", link.getBounds());
        endElement();
    }

    /**
     * writeFloatElement writes an attribute, so X, Y, Width and Height become attributes of this
     * element rather than children.
     */
    public void writeRectangleElement(String name, RectangleD rect)
    {
        startElement(name);
        writeFloatElement("X", rect.getX());
        writeFloatElement("Y", rect.getY());
        writeFloatElement("Width", rect.getWidth());
        writeFloatElement("Height", rect.getHeight());
        endElement();
    }

    public void writePointElement(String name, PathPoint p)
    {
        startElement(name);
        writeFloatElement("X", p.getX());
        writeFloatElement("Y", p.getY());
        endElement();
    }

    public void writeSizeElement(String name, SizeF2 value)
    {
        startElement(name);
        writeFloatElement("Width", value.getWidth());
        writeFloatElement("Height", value.getHeight());
        endElement();
    }

    /**
     * CompoundArray and DashPattern are skipped when null or empty; every other pen property is
     * always written, and the pen's brush ends up as a nested Brush element.
     */
    public void writePenElement(String name, Pen2 pen)
    {
        startElement(name);
        writeEnumAttribute("Alignment", Alignment.class, pen.getAlignment());
        if (pen.getCompoundArray() != null && pen.getCompoundArray().length != 0)
        {
            writeFloatArrayAttribute("CompoundArray", pen.getCompoundArray());
        }
        writeEnumAttribute("DashCap", DashCap.class, pen.getDashCap());
        writeFloatElement("DashOffset", pen.getDashOffset());
        if (pen.getDashArray() != null && pen.getDashArray().length != 0)
        {
            writeFloatArrayAttribute("DashPattern", pen.getDashArray());
        }
        writeEnumAttribute("DashStyle", DashStyle.class, pen.getDashStyle());
        writeEnumAttribute("EndCap", LineCap.class, pen.getEndCap());
        writeEnumAttribute("LineJoin", LineJoin.class, pen.getLineJoin());
        writeFloatElement("MiterLimit", pen.getMiterLimit());
        writeEnumAttribute("StartCap", LineCap.class, pen.getStartCap());
        writeFloatElement("Width", pen.getWidth());
        writeBrushElement("Brush", pen.getBrush());
        endElement();
    }

    /**
     * Size, style, family and capitals mode are always written; the font file itself is added only
     * when the owner's flag is set.
     */
    public void writeFontElement(String name, FontMetrics2 font)
    {
        startElement(name);
        writeFloatElement("SizePoints", font.getSize());
        writeEnumAttribute("Style", FontStyle2.class, font.getStyle());
        writeStringAttribute("FamilyName", font.getFontName());
        writeEnumAttribute("Capitals", FontVariant.class, font.getMode());
        if (owner.getFlag())
        {
            Stream stream = font.getFont().getFontSource().openStream();
            try
            {
                // Seeking to 0 before reading captures the whole font file, not just what follows
                // the stream's current position.
                stream.seek(0, 0);
                // A MemoryStream hands over its contents directly; any other stream is read to the
                // end by StringHelper.readAllBytes.
                MemoryStream memoryStream = ValueConverter.tryCast(stream, MemoryStream.class);
                byte[] bytes;
                if (memoryStream != null)
                {
                    bytes = memoryStream.toArray();
                }
                else
                {
                    bytes = StringHelper.readAllBytes(stream);
                }

                // The ResourceTable returns the id under which these bytes are stored; on reading,
                // BrushReader resolves such ids through a resource table's getResourceData.
                int resourceId = owner.getWriter().getResourceId(bytes);
                // The attribute goes through the owner's ElementWriter, which is this writer when
                // it was created by owner.openWriter.
                owner.getElementWriter().writeIntAttribute("ResourceId", resourceId);
            }
            finally
            {
                // The opened font stream is disposed even when reading or registering it throws.
                stream.dispose();
            }
        }
        endElement();
    }

    /**
     * Only the id returned by the resource table is written; the bytes themselves stay out of the
     * markup.
     */
    public void writeResourceElement(String name, byte[] data)
    {
        startElement(name);
        int resourceId = owner.getWriter().getResourceId(data);
        owner.getElementWriter().writeIntAttribute("ResourceId", resourceId);
        endElement();
    }

    /**
     * A fresh BrushWriter is created per call and writes into the same context.
     */
    public void writeBrushElement(String name, Brush2 brush)
    {
        startElement(name);
        new BrushWriter(owner).writeBrush(brush);
        endElement();
    }

    public void writeTextElement(String name, String value)
    {
        startElement(name);
        writeText(value);
        endElement();
    }

    /**
     * Each string becomes its own Item element inside the container, in array order.
     */
    public void writeStringArrayElement(String containerName, String[] data)
    {
        startElement(containerName);
        for (String s : data)
        {
            writeTextElement("Item", s);
        }
        endElement();
    }

    /**
     * An empty list writes nothing at all, not even an empty Attributes element.
     */
    public void writeAttributes(KeyedValueList values)
    {
        if (values.size() == 0)
        {
            return;
        }
        startElement("Attributes");

        Iterator<KeyedValueEntry> i = values.iterator();
        try
        {
            while (i.hasNext())
            {
                KeyedValueEntry entry = i.next();

                startElement("Attribute");
                writeStringAttribute("Name", entry.getName());
                writeStringAttribute("Value", entry.getValue());
                endElement();
            }
        }
        finally
        {
            // The iterator is disposed only when it also implements IDisposable.
            if (ValueConverter.tryCast(i, IDisposable.class) != null)
            {
                ((IDisposable) i).dispose();
            }
        }
        endElement();
    }

    /**
     * writeDoubleElement, writeFloatElement and writeBoolElement write attributes on the element
     * being started, not child elements.
     */
    public void writeDoubleElement(String name, double value)
    {
        writeStringAttribute(name, DoubleParser.format(value, "r", owner.culture));
    }

    public void writeFloatElement(String name, float value)
    {
        writeStringAttribute(name, FloatConverter.format(value, "r", owner.culture));
    }

    public void writeIntAttribute(String name, int value)
    {
        writeStringAttribute(name, IntFormatter.format(value, owner.culture));
    }

    public void writeBoolElement(String name, boolean value)
    {
        writeStringAttribute(name, BooleanUtils2.format(value, owner.culture));
    }

    public void writeStringAttribute(String name, String value)
    {
        writer.writeAttribute(name, value);
    }

    /**
     * Produces the same six-value text as writeMatrixElement, stored as an attribute instead of
     * element text.
     */
    public void writeMatrixAttribute(String name, Matrix2 value)
    {
        writeStringAttribute(name, StringUtils2.format("{0} {1} {2} {3} {4} {5}", new Object[]
                {
                        FloatConverter.format(value.getM11(), "r", owner.culture),
                        FloatConverter.format(value.getM12(), "r", owner.culture),
                        FloatConverter.format(value.getM21(), "r", owner.culture),
                        FloatConverter.format(value.getM22(), "r", owner.culture),
                        FloatConverter.format(value.getOffsetX(), "r", owner.culture),
                        FloatConverter.format(value.getOffsetY(), "r", owner.culture)
                }));
    }

    /**
     * EnumMapper turns the int value into the text for the given enum type.
     */
    public void writeEnumAttribute(String name, Class enumType, int value)
    {
        writeStringAttribute(name, EnumMapper.formatEnum(enumType, value));
    }

    public void writeEnumElement(String name, Class enumType, int value)
    {
        startElement(name);
        writeText(EnumMapper.formatEnum(enumType, value));
        endElement();
    }

    /**
     * Values are joined by single spaces with none after the last, so three numbers give two
     * separators; no "r" format is passed here, unlike writeFloatArrayElement.
     */
    public void writeFloatArrayAttribute(String name, float[] numbers)
    {
        TextBuilder str = new TextBuilder();
        for (int i = 0; i < numbers.length; i++)
        {
            str.append(FloatConverter.format(numbers[i], owner.culture));
            if (i != numbers.length - 1)
            {
                str.append(" ");
            }
        }
        writeStringAttribute(name, str.toString());
    }

    public void writeFloatArrayElement(String name, float[] numbers)
    {
        startElement(name);
        TextBuilder str = new TextBuilder();
        for (int i = 0; i < numbers.length; i++)
        {
            str.append(FloatConverter.format(numbers[i], "r", owner.culture));
            if (i != numbers.length - 1)
            {
                str.append(" ");
            }
        }
        writeText(str.toString());
        endElement();
    }

    /**
     * The colour is written as # followed by the hex form of its ARGB value from
     * ColorConverter.toHexString.
     */
    public void writeColorAttribute(String name, Color2 color)
    {
        writeStringAttribute(name, StringUtils2.format("#{0}", new Object[] { ColorConverter.toHexString(color.toArgb()) }));
    }

    public void writeText(String value)
    {
        writer.writeText(value);
    }
}
