/*
 * Reads and writes a container of event listener entries, each held as a name paired with either a
 * ScriptEventListener or an EventListenerElement. While reading, readContent walks the container's
 * children and wraps each start tag whose prefixed name is script:event-listener or
 * presentation:event-listener; any other element is skipped with its subtree. The shared listeners
 * list keeps document order, and writeXml replays it, using each stored name to pick the output
 * prefix and the type to cast to. createListener is reached through the factory delegate; it
 * builds an empty entry of either kind and appends it to the same list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class EventListenersElement extends BaseElement
{

    /**
     * Entries in reading or creation order. Each stored name is exactly one of the two keys of
     * elementNames, which is what lets writeXml's switch cast the value back to the right type.
     */
    private List < NamedElement2 > listeners;

    private NamedElement2.ElementFactory factory;

    private static final NameIndex elementNames = new NameIndex("script:event-listener", "presentation:event-listener");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Local name of the container, kept so the loop below stops at its matching end tag. Only
        // the local name is compared, not the prefix.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing container has no children and no end tag to wait for, so reading stops
        // here.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        boolean skip = false;
        // After xmlReader.skip() the reader already sits on the next node, so the skip flag lets
        // that node be examined without another read(). At end of file the condition falls back to
        // read().
        while (skip && !xmlReader.isEOF() || xmlReader.read())
        {
            // node type 15 is an end element, 1 a start element
            if ((xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), name)))
            {
                skip = false;
                if (xmlReader.getNodeType() == 1)
                {
                    // The prefix takes part in the match. Prefix script with local name
                    // event-listener gives script:event-listener, index 0. The same local name
                    // under any other prefix goes to the default branch.
                    switch (elementNames.indexOf(StringUtil.concat(xmlReader.getPrefix(), ":", xmlReader.getLocalName())))
                    {
                        case 0 : 
                        {
                            ScriptEventListener scriptListener = new ScriptEventListener(xmlReader);
                            listeners.addItem(new NamedElement2(StringUtil.concat("script:", "event-listener"), scriptListener));
                            break;
                        }

                        case 1 : 
                        {
                            EventListenerElement eventListener = new EventListenerElement(xmlReader);
                            listeners.addItem(new NamedElement2(StringUtil.concat("presentation:", "event-listener"), eventListener));
                            break;
                        }

                        default : 
                            // Unknown elements are passed over together with their whole subtree.
                            xmlReader.skip();
                            skip = true;
                            break;

                    }
                }
            }
            else
            {
                break;
            }

        }
    }

    private void readAttributes(XmlReader xmlReader)
    {
    }

    public EventListenersElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public EventListenersElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        listeners = new List < NamedElement2 > ();
    }

    @Override
    protected void initDelegates()
    {
        // Besides reporting its id, the factory routes create to createListener, so entries made
        // through it also land in listeners.
        factory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData.AddListenersInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String name2)
            {
                return EventListenersElement.this.createListener(name2);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
    {
        // Children are written between this call and writeEndElement below, in list order. An
        // empty list still produces the container with no children.
        resolver.addRelationship(prefix, uri, null);
        Iterator iterator = listeners.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 item = (NamedElement2)iterator.next();
                switch (elementNames.indexOf(item.getName()))
                {
                    case 0 : 
                        ((ScriptEventListener)item.getValue()).writeXml("script", resolver, "event-listener");
                        break;
                    case 1 : 
                        ((EventListenerElement)item.getValue()).writeXml("presentation", resolver, "event-listener");
                        break;
                }
            }
        }
        finally
        {
            // Runs even if writing a child throws, so a disposable iterator is released either
            // way.
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }

    private NamedElement2 createListener(String name)
    {
        NamedElement2 result;
        // Only the two known names are accepted. Any other name throws before anything is added to
        // the list.
        switch (elementNames.indexOf(name))
        {
            case 0 : 
                result = new NamedElement2(StringUtil.concat("script:", "event-listener"), new ScriptEventListener());
                break;
            case 1 : 
                result = new NamedElement2(StringUtil.concat("presentation:", "event-listener"), new EventListenerElement());
                break;
            default : 
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        listeners.addItem(result);
        return result;
    }

    public abstract static class AppendListenerDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class AddListenerDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

}
