/*
 * Writes and reads text items as "Glyphs" elements. writeContent emits the item's scalars, font,
 * origin, text and size, then writes each optional part only when it is non-null. createElement
 * needs Font, Origin, Text, Size and CharSpace to build anything. It then picks a constructor by
 * the colors or paints it finds, and finally applies each optional part that the reader reports
 * present.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.paths.PathData;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.system.io.MemoryStream;

class GlyphsSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "Glyphs";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, TextItem.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        TextItem item = ValueConverter.tryCast(source, TextItem.class);
        ElementWriter writer = context.getElementWriter();
        writer.writeFloatElement("OutlineWidth", item.getOutlineWidth());
        // The CharSpace element carries the value of getSize, and createElement passes it back as
        // the charSpace constructor argument.
        writer.writeFloatElement("CharSpace", item.getSize());
        // Masking with 0xFF writes the byte render mode as 0 to 255; a mode of -1 is written as
        // 255 and cast back to -1 by createElement.
        writer.writeIntAttribute("TextRenderingMode", item.getRenderMode() & 0xFF);
        if (item.getBackground() != null)
        {
            writer.writeMatrixAttribute("RenderTransform", item.getBackground());
        }
        writer.writeFontElement("Font", item.getFont());
        writer.writePointElement("Origin", item.getBounds());
        writer.writeTextElement("Text", item.getText());
        writer.writeSizeElement("Size", item.getPosition());
        if (item.getFillPaint() != null)
        {
            writer.writeBrushElement("Brush", item.getFillPaint());
        }
        if (item.getOutlinePaint() != null)
        {
            writer.writePenElement("Outline", item.getOutlinePaint());
        }
        if (item.getEffects() != null)
        {
            writer.writeNestedObject("Clip", item.getEffects());
        }
        if (item.getSegment() != null)
        {
            writer.writeJumpElement("Hyperlink", item.getSegment());
        }
        if (item.getPathData() != null)
        {
            // The path data is saved into a memory stream and written as a byte resource;
            // createElement loads it back through a new PathData.
            MemoryStream memory = new MemoryStream();
            item.getPathData().save(memory);
            writer.writeResourceElement("Indices", memory.toArray());
        }
        // Only String tags are written; a tag of any other type is dropped.
        if (item.getTag() != null && ValueConverter.isInstance2(item.getTag(), String.class))
        {
            writer.writeTextElement("Tag", (String)item.getTag());
        }
        // The selection flag is stored as the text true or false under this name.
        writer.writeTextElement("IsRightToLeftText", item.isSelected() ? "true" : "false");
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        PathPoint origin = new PathPoint();
        SizeF2 size = new SizeF2();
        float charSpace = 0;
        FontMetrics2[] fontRef = new FontMetrics2[1];
        PathPoint[] pointRef = new PathPoint[1];
        // Seeding the point and size refs keeps the copyTo calls below working when the && chain
        // stops before readPoint or readSize runs.
        pointRef[0] = origin;
        String[] textRef = new String[1];
        SizeF2[] sizeRef = new SizeF2[1];
        sizeRef[0] = size;
        float[] charSpaceRef = new float[1];
        charSpaceRef[0] = charSpace;
        // The && chain stops at the first missing value, so if Font is missing, nothing after it
        // is read.
        boolean has = reader.readFont("Font", fontRef) && reader.readPoint("Origin", pointRef) && reader.readStringOrEmpty("Text", textRef) && reader.readSize("Size", sizeRef)
                && reader.readFloat("CharSpace", charSpaceRef);
        FontMetrics2 font = fontRef[0];
        pointRef[0].copyTo(origin);
        String text = textRef[0];
        sizeRef[0].copyTo(size);
        charSpace = charSpaceRef[0];
        if (has)
        {
            Color2[] filler = new Color2[1];
            Color2[] brusher0 = new Color2[1];
            // Both colors must be present to use the color constructor; otherwise Brush and
            // Outline are read instead.
            boolean has0 = reader.readColor("Color", filler) && reader.readColor("OutlineColor", brusher0);
            Color2 filler0 = filler[0];
            Color2 brusher = brusher0[0];
            TextItem result = null;
            if (has0)
            {
                result = new TextItem(
                        font, filler0, brusher, origin, text, size, charSpace);
            }
            else
            {
                Brush2[] filler1 = new Brush2[1];
                reader.readBrush("Brush", filler1);
                Brush2 brusher1 = filler1[0];
                Pen2[] pen = new Pen2[1];
                reader.readPen("Outline", pen);
                Pen2 pen2 = pen[0];
                // With no color pair, brush or pen, the text has no paint, and the element is
                // dropped by returning null.
                if (brusher1 == null && pen2 == null)
                {
                    return null;
                }
                result = new TextItem(
                        font, brusher1, pen2, origin, text, size, charSpace);
            }
            int[] renderModeRef = new int[1];
            boolean has1 = reader.readInt("TextRenderingMode", renderModeRef);
            int renderMode = renderModeRef[0];
            if (has1)
            {
                // Narrowing to byte undoes the 0xFF mask applied on write.
                result.setRenderMode((byte)renderMode);
            }
            Matrix2[] transformRef = new Matrix2[1];
            boolean has2 = reader.readMatrix("RenderTransform", transformRef);
            Matrix2 transform = transformRef[0];
            if (has2)
            {
                result.setBackground(transform);
            }
            PathElement[] clipRef = new PathElement[1];
            boolean has3 = reader.readObject("Clip", clipRef);
            PathElement clip = clipRef[0];
            if (has3)
            {
                result.setEffects(clip);
            }
            TextSegment2[] linkRef = new TextSegment2[1];
            boolean has4 = reader.readLinkTarget("Hyperlink", linkRef);
            TextSegment2 link = linkRef[0];
            if (has4)
            {
                result.setSegment(link);
            }
            byte[][] indicesRef = new byte[1][];
            boolean has5 = reader.readResource("Indices", indicesRef);
            byte[] indices = indicesRef[0];
            if (has5)
            {
                PathData actuator = new PathData();
                actuator.load(new MemoryStream(indices));
                // If the loaded path data is empty it is discarded, and the item's path data stays
                // unset.
                if (!actuator.isEmpty())
                {
                    result.setPathData(actuator);
                }
            }
            String[] tagRef = new String[1];
            boolean has6 = reader.readStringOrEmpty("Tag", tagRef);
            String tag = tagRef[0];
            if (has6)
            {
                result.setTag(tag);
            }
            // The ref is reused from the Tag read and reseeded with "false" before the flag is
            // read.
            tagRef[0] = "false";
            if (reader.readStringOrEmpty("IsRightToLeftText", tagRef))
            {
                // Only a case-insensitive "true" sets the flag; any other text clears it.
                result.setSelected(tagRef[0].equalsIgnoreCase("true"));
            }

            return result;
        }

        // Returned when any of Font, Origin, Text, Size or CharSpace is missing.
        return null;
    }
}
