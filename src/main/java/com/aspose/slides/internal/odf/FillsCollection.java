/*
 * Holds a list of fill entries plus an optional count attribute, and writes them back out.
 * readAttributes reads count as an unsigned 32-bit value into a long. readContent appends a
 * FillProperties for each fill child in document order and skips every other child. setDefaults
 * must have created the list before readContent runs, because fills is appended to without a null
 * check. writeXml writes count only when it is not the 0xFFFFFFFF marker, then writes each fill in
 * list order under the fixed name fill and the prefix ssml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FillsCollection extends ElementBase
{
    /**
     * Unsigned 32-bit value kept in a long; 0xFFFFFFFF means the attribute was not given.
     */
    private long count;
    /**
     * Filled in reading order. count is stored separately and is never checked against the list
     * size.
     */
    private List<FillProperties> fills;

    private FillProperties.ElementDelegate addFillDelegate;
    private FillProperties.FillHandler appendFillDelegate;


    @Override
    protected void readContent(XmlReader reader)
    {
        final String currentElementName = reader.getLocalName();

        readAttributes(reader);
        final boolean isEmpty=reader.isEmptyElement();
        if (isEmpty)
        {
            return;
        }
        boolean skipReadNext = false;
        // after a skipped element the reader already stands on the next node
        while ((skipReadNext && !reader.isEof()) || reader.read())
        {
            skipReadNext = false;
            switch (reader.getNodeType())
            {
                case 1: // element
                    // fill is index 0. A child element named count gets index 1, has no case here
                    // and is skipped like any unknown child.
                    switch (elementNames.indexOf(reader.getLocalName()))
                    {
                        case 0://fill
                            // Each fill child becomes a FillProperties built from the reader and
                            // is appended, so repeated fills are all kept in order.
                            FillProperties fill = new FillProperties(reader);
                            fills.addItem(fill);
                            break;
                        default:
                            reader.skip();
                            skipReadNext = true;
                            break;
                    }
                    break;
                case 15: // end element
                    if (StringExtensions.areEqual(reader.getLocalName(), currentElementName))
                    {
                        return;
                    }
                    break;
            }
        }
    }

    private static final NameIndex elementNames = new NameIndex(
        "fill",

        "count"
    );


    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if (("xmlns".equals(reader.getPrefix())))
            {
                continue;
            }
            boolean handled = true;
            // Only index 1, count, is handled as an attribute; the name fill in attribute position
            // is ignored.
            switch (elementNames.indexOf(reader.getName()))
            {
                case 1://count
                    // The mask keeps the low 32 bits as a non-negative long: an int result of -1
                    // becomes 4294967295, which is also the unset marker.
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFF_FFFFL;
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // fall back to the resolved attribute name
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 1://count
                        count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFF_FFFFL;
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public abstract static class ElementDelegate extends ConversionBase
    {
    }

    public abstract static class FillsHandler extends ConversionBase
    {
        public abstract void handle(FillsCollection arg);
    }

    public FillsCollection(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public FillsCollection()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Marks count as absent, so a real count of 0xFFFFFFFF can never be written out.
        count = 0xFFFF_FFFFL;
        fills = new List<FillProperties>();
    }

    @Override
    protected void initDelegates()
    {
        // Both delegates only report an identifier string; they create and append nothing
        // themselves.
        addFillDelegate = new FillProperties.ElementDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FillsElementData.AddFillInternal()";
            }
        };
        appendFillDelegate = new FillProperties.FillHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FillsElementData.AppendFillInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FillElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        // For example, a count of 3 gives count="3", while the default 0xFFFFFFFF writes no
        // attribute.
        if ((count & 0xFFFF_FFFFL) != 0xFFFF_FFFFL)
        {
            writer.setAttributeValue("count", XmlNumberConverter.formatUInt32(count));
        }
        // Iteration runs in list order, which matches the order in which the fills were read.
        Iterator iterator = fills.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((FillProperties) iterator.next()).writeXml("ssml", writer, "fill");
            }
        }
        finally
        {
            // The iterator is disposed in finally only when it implements IDisposable, so an
            // exception thrown from a child's writeXml still releases it.
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.endElement();
    }


}
