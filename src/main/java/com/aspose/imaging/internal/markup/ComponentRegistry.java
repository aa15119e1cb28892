/*
 * Finds the ElementSerializer for a node or an element name by asking each serializer from a
 * shared SerializerRegistry in turn. Each instance also gets its own ResourceTable and a fixed
 * en-US culture for formatting.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class ComponentRegistry
{
    /**
     * Created once and shared by all instances; each instance fetches its serializer list from it
     * lazily, on the first lookup.
     */
    private static final SerializerRegistry registry = SerializerRegistry.create();
    private IGenericList<ElementSerializer> handlers;
    private ResourceTable writer;
    public final CultureInfo culture = new CultureInfo("en-US");

    protected ComponentRegistry()
    {
        this.writer = new ResourceTable(this);
    }

    private IGenericList<ElementSerializer> getHandlers()
    {
        if (this.handlers == null)
        {
            this.handlers = registry.getSerializers();
        }
        return this.handlers;
    }

    public ResourceTable getWriter()
    {
        return this.writer;
    }

    /**
     * Returns the first serializer whose accepts matches, so list order decides between
     * overlapping serializers; null when none match.
     */
    public ElementSerializer findHandler(PageNode element)
    {
        for (ElementSerializer current : getHandlers())
        {
            if (current.accepts(element))
            {
                return current;
            }
        }
        return null;
    }

    public ElementSerializer findHandlerByName(String name)
    {
        for (ElementSerializer current : getHandlers())
        {
            if (current.matchesName(name))
            {
                return current;
            }
        }
        return null;
    }
}
