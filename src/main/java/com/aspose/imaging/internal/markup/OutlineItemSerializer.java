/*
 * Maps labeled segments to "OutlineItem" elements, storing the label as Title, the index as Level
 * and the transform point as Origin.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.LabeledSegment;
import com.aspose.imaging.internal.paths.PageNode;

class OutlineItemSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "OutlineItem";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, LabeledSegment.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        LabeledSegment item = ValueConverter.tryCast(source, LabeledSegment.class);
        ElementWriter writer = context.getElementWriter();
        writer.writeStringAttribute("Title", item.getLabel());
        writer.writeIntAttribute("Level", item.getIndex());
        writer.writePointElement("Origin", item.getTransform());
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        PathPoint origin = new PathPoint();
        int index = 0;
        String[] titleRef = new String[1];
        PathPoint[] pointRef = new PathPoint[1];
        pointRef[0] = origin;
        int[] indexRef = new int[1];
        indexRef[0] = index;
        // Title, Origin and Level are all required; if any is missing, no item is created and null
        // is returned.
        boolean has = reader.readString("Title", titleRef) && reader.readPoint("Origin", pointRef) && reader.readInt("Level", indexRef);
        String title = titleRef[0];
        // The point left by the reader is used directly rather than copied into the seeded origin,
        // unlike the other serializers here.
        origin = pointRef[0];
        index = indexRef[0];
        if (has)
        {
            // The constructor takes origin, level, title, which differs from the read order.
            return new LabeledSegment(
                    origin, index, title);
        }

        return null;
    }
}
