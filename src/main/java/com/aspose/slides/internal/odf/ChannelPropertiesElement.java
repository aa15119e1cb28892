/*
 * Holds an ordered list of channelProperty children. readContent builds a ChannelPropertyElement
 * from each such child and adds it to the list, the append delegate adds entries supplied by other
 * code, and writeXml writes every item back inside this element. The list is created in
 * setDefaults, and both adding paths depend on it already existing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ChannelPropertiesElement extends ElementBase
{
    /**
     * Shared by readContent, addChannelProperty and writeXml; items are appended, so writeXml
     * emits them in the order they were added.
     */
    private List<ChannelPropertyElement> channelProperties;
    private ChannelPropertyElement.ChannelPropertyAdderDelegate addDelegate;
    private ChannelPropertyElement.ChannelPropertyAppender appendDelegate;

    /**
     * Only the child tag name is listed; this element reads no attributes, which is why
     * parseAttributes is empty.
     */
    private static final NameIndex attributeTable = new NameIndex("channelProperty"
    );

    @Override
    protected void readContent(XmlReader r)
    {
        String name = r.getLocalName();

        parseAttributes(r);
        // A self-closing element has no children to read and no end tag to stop at.
        if (r.getIsEmptyElement())
            return;

        boolean skipRead = false;

        // After a skipped subtree the reader already stands on the next node; stop at the matching end element (15).
        while ((skipRead && !r.getEOF() || r.read()) &&
            (r.getNodeType() != 15 || !StringUtil.equals(r.getLocalName(), name)))
        {
            skipRead = false;
            switch (r.getNodeType())
            {
                case 1: // start element
                    switch (attributeTable.get_Item(r.getLocalName()))
                    {
                        case 0:
                        {
                            // The constructor reads this child from the same reader, so the
                            // reader's position moves past it before the loop reads on.
                            ChannelPropertyElement property = new ChannelPropertyElement(r);

                            channelProperties.addItem(property);
                            break;
                        }
                        default:
                            // skip jumps the whole unrecognised subtree, and skipRead keeps the
                            // next loop test from reading past the node it lands on.
                            r.skip();
                            skipRead = true;
                            break;
                    }
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader r)
    {
    }

    public ChannelPropertiesElement(XmlReader stream)
    {
        readFrom(stream);
    }

    public ChannelPropertiesElement()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Creating the list here is what lets readContent and the append delegate add to it.
        channelProperties = new List<ChannelPropertyElement>();
    }

    @Override
    protected void initDelegates()
    {
        // Supplies only an identifier string and overrides nothing else.
        addDelegate = new ChannelPropertyElement.ChannelPropertyAdderDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelPropertiesElementData.AddChannelPropertyInternal()";
            }

        };
        appendDelegate = new ChannelPropertyElement.ChannelPropertyAppender()
        {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelPropertiesElementData.AppendChannelPropertyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelPropertyElementData)";
            }

            @Override
            public void apply(ChannelPropertyElement channelProperty)
            {
                // Forwards to addChannelProperty, the same list append readContent performs.
                ChannelPropertiesElement.this.addChannelProperty(channelProperty);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);
        Iterator<ChannelPropertyElement> enumerator = channelProperties.iterator();

        try
        {
            while (enumerator.hasNext())
            {
                // Each item is written with the inkml prefix and the channelProperty tag, in list
                // order; an empty list writes just this element's start and end.
                enumerator.next().writeXml("inkml", resolver, "channelProperty");
            }
        }
        finally
        {
            // Runs in finally, so the iterator is disposed when it supports IDisposable even if a
            // child's writeXml throws.
            if (TypeChecks.isInstance(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }
        resolver.writeEndElement();

    }

    public abstract static class ChannelPropertyAdder extends ConversionBase
    {
    }

    public abstract static class ChannelPropertySetter extends ConversionBase
    {
        /**
         * Callback shape for code that receives a finished ChannelPropertiesElement.
         */
        public abstract void apply(ChannelPropertiesElement value);
    }

    public final ChannelPropertyElement.ChannelPropertyAppender getAppendDelegate()
    {
        return appendDelegate;
    }

    private void addChannelProperty(ChannelPropertyElement property)
    {
        channelProperties.addItem(property);
    }

    public final ChannelPropertyElement[] getChannelProperties()
    {
        // Hands out the items as an array rather than the list field itself.
        return channelProperties.toArray(new ChannelPropertyElement[] { });
    }
}
