/*
 * Maps text containers to "Group" elements that carry no content of their own, so only the Id and
 * tracked attributes written by the base class round-trip.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.TextContainer;

class GroupSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "Group";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, TextContainer.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        // Always succeeds, returning an empty container.
        return new TextContainer();
    }
}
