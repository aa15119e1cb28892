/*
 * Maps curve segments to "PathFigure" elements whose only content is the IsClosed flag.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;

class PathFigureSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "PathFigure";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, CurveSegment.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        CurveSegment item = ValueConverter.tryCast(source, CurveSegment.class);
        context.getElementWriter().writeBoolElement("IsClosed", item.isClosed());
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        // A segment is created before any read, so this element never yields null and the base
        // class always restores Id and attributes.
        CurveSegment poly = new CurveSegment();
        boolean closed = false;
        boolean[] closedRef = new boolean[1];
        closedRef[0] = closed;
        boolean has = reader.readBoolean("IsClosed", closedRef);
        closed = closedRef[0];
        // A missing IsClosed leaves the new segment's closed state as its constructor set it.
        if (has)
        {
            poly.setClosed(closed);
        }

        return poly;
    }
}
