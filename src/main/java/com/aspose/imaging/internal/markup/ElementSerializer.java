/*
 * Base for serializers that map page-tree nodes to named markup elements and back. writeElement
 * starts the element, writes the title as Id, hands content to the subclass, then writes tracked
 * attributes. readElement lets the subclass build the node, then restores Id and the Attributes
 * dictionary onto it.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * Defines serializer contract for paged entity.
 */
public abstract class ElementSerializer
{
    protected abstract String getElementName();

    public abstract boolean accepts(PageNode source);

    public void writeElement(PageNode source, DocumentWriterContext context)
    {
        context.getElementWriter().startElement(getElementName());
        // A null or empty title writes no Id, and readElement likewise ignores an empty Id.
        if (!StringUtils2.isNullOrEmpty(source.getTitle()))
        {
            context.getElementWriter().writeStringAttribute("Id", source.getTitle());
        }

        writeContent(source, context);
        context.getElementWriter().writeAttributes(source.getTracker());
    }

    protected abstract void writeContent(PageNode source, DocumentWriterContext context);

    public boolean matchesName(String elementName)
    {
        // Comparison ignores case, so "glyphs" matches a serializer named "Glyphs".
        return StringUtils2.equalsIgnoreCase(elementName, getElementName());
    }


    protected abstract PageNode createElement(StateReader reader);

    public PageNode readElement(StateReader reader)
    {
        PageNode element = createElement(reader);
        // A null node from the subclass is returned as is, without reading Id or attributes.
        if (element != null)
        {
            String[] idRef = new String[1];
            boolean hasId = reader.readString("Id", idRef) && !StringUtils2.isNullOrEmpty(idRef[0]);
            String id = idRef[0];
            if (hasId)
            {
                element.setTitle(id);
            }
            Dictionary[] dictionaryRef = new Dictionary[1];
            boolean hasDictionary = reader.readDictionary("Attributes", dictionaryRef);
            Dictionary d = dictionaryRef[0];
            if (hasDictionary)
            {
                Iterator iterator = d.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        KeyValuePair p  = (KeyValuePair)iterator.next();
                        // Each key and value is cast to String and added to the node's tracker.
                        element.getTracker().addAttribute((String)p.getKey(), (String)p.getValue());
                    }
                }
                finally
                {
                    // The iterator is disposed only when it implements IDisposable, and this runs
                    // even if copying throws.
                    if (ValueConverter.isDisposable(iterator, IDisposable.class))
                    {
                        ((IDisposable)iterator).dispose();
                    }
                }
            }
        }

        return element;
    }
}
