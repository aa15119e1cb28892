/*
 * Converts named points to and from Bookmark elements, with the name as an attribute and the
 * location as an Origin point element. Reading yields a point only when both the name and the
 * origin are present.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.NamedPoint;
import com.aspose.imaging.internal.paths.PageNode;

class BookmarkSerializer extends ElementSerializer {

    @Override
    protected String getElementName() {
        return "Bookmark";
    }

    @Override
    public boolean accepts(PageNode value) {
        return ValueConverter.isInstance2(value, NamedPoint.class);
    }

    @Override
    protected void writeContent(PageNode data, DocumentWriterContext writer) {
        NamedPoint bookmark = ValueConverter.tryCast(data, NamedPoint.class);
        writer.getElementWriter().writeStringAttribute("Name", bookmark.getName());
        writer.getElementWriter().writePointElement("Origin", bookmark.getLocation());
    }

    @Override
    protected PageNode createElement(StateReader state) {
        String name = null;
        PathPoint pos = new PathPoint();

        String[] nameArg = {name};
        PathPoint[] posArg = {pos};

        // Short-circuit evaluation means Origin is not read at all when Name is missing.
        boolean ok = state.readString("Name", nameArg) && state.readPoint("Origin", posArg);

        String tmpName = nameArg[0];
        posArg[0].copyFrom(pos);

        if (ok) {
            return new NamedPoint(pos.copy(), tmpName);
        }

        // null signals that the bookmark could not be rebuilt because one of its two entries is
        // missing.
        return null;
    }

}
