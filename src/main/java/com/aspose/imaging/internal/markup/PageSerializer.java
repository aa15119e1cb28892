/*
 * Maps page segments to "Page" elements, storing width and height as separate float elements and
 * the mode as a PaperTray attribute.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;

class PageSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "Page";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, PageSegment.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        PageSegment item = ValueConverter.tryCast(source, PageSegment.class);
        context.getElementWriter().writeFloatElement("Width", item.getSize().getWidth());
        context.getElementWriter().writeFloatElement("Height", item.getSize().getHeight());
        context.getElementWriter().writeIntAttribute("PaperTray", item.getMode());
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        float width = 0;
        float height = 0;
        float[] widthRef = new float[1];
        widthRef[0] = width;
        float[] heightRef = new float[1];
        heightRef[0] = height;
        // Width and Height are both required; the height read is skipped when width is missing,
        // and null is returned.
        boolean has = reader.readFloat("Width", widthRef) && reader.readFloat("Height", heightRef);
        width = widthRef[0];
        height = heightRef[0];
        if (has)
        {
            int[] modeRef = new int[1];
            // PaperTray is optional and only chooses the constructor.
            boolean has0 = reader.readInt("PaperTray", modeRef);
            int mode = modeRef[0];
            if (has0)
            {
                // With a tray, width and height are wrapped in a SizeF2 for the constructor that
                // also takes the mode. For example, Width 595, Height 842 and PaperTray 2 give a
                // 595 by 842 page with mode 2.
                return new PageSegment(
                        new SizeF2(width, height), mode);
            }

            // Without PaperTray, only the width and height are passed.
            return new PageSegment(width, height);
        }

        return null;
    }
}
