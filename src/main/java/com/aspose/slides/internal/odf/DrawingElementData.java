/*
 * Holds the ordered children of a drawing element, each an anchor or an inline, and converts them
 * between XML and objects. readContent walks the element's children, hands each anchor or inline
 * start tag to a new AnchorData or InlineData that reads from the same reader, and appends it to
 * entries under its tag name; other children are skipped. addElement builds empty children into
 * the same list on request, and writeXml replays entries in stored order. setDefaults creates the
 * list, so it has to have run before readContent or addElement adds to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DrawingElementData extends ElementBase
{
    /**
     * Children in the order they were read or added; a tag that occurs several times gets one
     * entry per occurrence.
     */
    private List<EffectEntry> entries;
    /**
     * Adapter that exposes addElement under a fixed identifier string; its create(name) forwards
     * to addElement and returns the new entry.
     */
    private EffectEntry.EffectFactory factory;
    /**
     * The position of each name here is the case number used by readContent, writeXml and
     * addElement: anchor is 0 and inline is 1, so reordering the names breaks all three switches.
     */
    private final static NameIndex typeLookup = new NameIndex("anchor", "inline");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured while the reader is still on the start tag, because later reads move it away
        // and the loop needs this name to recognize the matching end tag.
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has no end tag to wait for, so returning here keeps the loop from
        // reading on into the parent's content.
        if (reader.isEmptyElement())
            return;

        // after a skip the reader already stands on the next node
        boolean process = false;
        while ((process && !reader.isEof()) || reader.read())
        {
            // node type 15 ends an element, 1 starts one
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
                break;

            process = false;

            if (reader.getNodeType() == 1)
            {
                switch (typeLookup.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        // The child is handed the reader on its own start tag and reads itself;
                        // process stays false, so the loop's read() advances afterwards.
                        AnchorData anchor = new AnchorData(reader);
                        entries.addItem(new EffectEntry("anchor", anchor));
                        break;
                    }

                    case 1:
                    {
                        InlineData inline = new InlineData(reader);
                        entries.addItem(new EffectEntry("inline", inline));
                        break;
                    }

                    // Any other child element is skipped together with its subtree.
                    default:
                        reader.skip();
                        process = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {

    }

    public DrawingElementData(XmlReader reader)
    {
        readFrom(reader);
    }

    public DrawingElementData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        entries = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        factory = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_DrawingElementData.AddDrawingInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name)
            {
                return DrawingElementData.this.addElement(name);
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
        // Output is bracketed by addRelationship(prefix, elementName, null) here and endElement()
        // at the end, with the children written in between.
        writer.addRelationship(prefix, elementName, null);

        Iterator<EffectEntry> iterator = entries.iterator();
        try
        {
            // Children are written in list order with the fixed prefix wp, not the prefix passed
            // in, and each uses its stored name as its tag.
            while (iterator.hasNext())
            {
                EffectEntry item = iterator.next();

                switch (typeLookup.indexOf(item.getName()))
                {
                    case 0:
                        ((AnchorData)item.getData()).writeXml("wp", writer, item.getName());
                        break;

                    case 1:
                        ((InlineData)item.getData()).writeXml("wp", writer, item.getName());
                        break;
                }
            }
        }
        finally
        {
            // Runs even if a child's writeXml throws, disposing the iterator when it supports
            // that; endElement below is then not reached.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                (IDisposable.class.cast(iterator)).dispose();
            }
        }
        writer.endElement();
    }

    /**
     * Creates an empty child, appends it after the existing entries and returns it for the caller
     * to fill; e.g. addElement("inline") adds an InlineData under "inline", while any unknown name
     * throws Exception with "Wrong element: " plus the name and adds nothing.
     */
    private EffectEntry addElement(String name)
    {
        EffectEntry entry;
        switch (typeLookup.indexOf(name))
        {
            case 0:
            {
                AnchorData anchor = new AnchorData();
                entry = new EffectEntry("anchor", anchor);
                break;
            }

            case 1:
            {
                InlineData inline = new InlineData();
                entry = new EffectEntry("inline", inline);
                break;
            }

            default:
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        entries.addItem(entry);
        return entry;
    }
}
