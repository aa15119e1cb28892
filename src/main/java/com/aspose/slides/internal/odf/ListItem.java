/*
 * Reads and writes one item of an ODF text list: an optional start-value attribute, optional
 * number text, and an ordered mix of paragraph, heading, nested list and soft-page-break children.
 * readContent parses the attributes first. It then walks the child nodes up to the matching end
 * element, passes the reader to each known child so it can parse itself, and appends the child to
 * items. writeXml emits the same data in the same order. The element factory lets callers build
 * children in code through createChild, which also appends them to items.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ListItem extends BaseElement
{
    /**
     * Unsigned 32-bit value kept in a long so the full range fits without going negative; writeXml
     * writes it only when it differs from the unset marker.
     */
    private long startValue;
    private String text;
    /**
     * Children in document or creation order; readContent and createChild both append here, and
     * writeXml replays the list in this order.
     */
    private List<NamedElement2> items;
    private NamedElement2.ElementFactory elementFactory;
    /**
     * Positions matter: indexes 0 to 4 are compared with child element local names and index 5
     * with the attribute name, so every switch below depends on this order.
     */
    private static final NameIndex elementNames = new NameIndex("number", "p",
        "h",
        "list",
        "soft-page-break",
        "text:start-value");

    @Override
    protected void readContent(XmlReader reader)
    {

        String rootName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

    	// After reader.skip() the reader already stands on the next node, so this flag makes the
    	// next pass test that node instead of calling read() and losing it; at end of file it
    	// falls back to read().
    	boolean allowDocEnd = false;
        while ((allowDocEnd && !reader.isEof())
        	|| reader.read())
        {
            // 15 = end element, 1 = element
            if (reader.getNodeType() == 15 &&
                StringUtil.areEqual(reader.getLocalName(), rootName))
                break;
            allowDocEnd = false;
            if (reader.getNodeType() != 1)
                continue;
            switch (elementNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    {
                        text = reader.readString();
                        // An empty number element has nothing more to gather, so the text read so
                        // far is kept.
                        if (reader.isEmptyElement())
                            break;

                        // Number text may arrive in several pieces; each pass reads on and appends
                        // until the reader reaches an end element, so pieces "1" and "." give
                        // "1.".
                        while (reader.getNodeType() != 15)
                        {
                            reader.read();
                            text = StringUtil.concat(text, reader.readString());
                        }
                        break;
                    }
                case 1:
                    {
                        // The child parses its own subtree from the reader; wrapping it with its
                        // tag name lets writeXml pick the right cast later.
                        TextElementContent cc = new TextElementContent(reader);
                        items.addItem(new NamedElement2("p", cc));
                        break;
                    }
                case 2:
                    {
                        OdfTextParser cc = new OdfTextParser(reader);
                        items.addItem(new NamedElement2("h", cc));
                        break;
                    }
                case 3:
                    {
                        ListElement cc = new ListElement(reader);
                        items.addItem(new NamedElement2("list", cc));
                        break;
                    }
                case 4:
                    {
                        ContentContainer2 cc = new ContentContainer2(reader);
                        items.addItem(new NamedElement2("soft-page-break", cc));
                        break;
                    }
                default:
                    // Unknown child elements are skipped with their whole subtree.
                    reader.skip();
                    allowDocEnd = true;
                    break;

            }

        }

    }

    private void parseAttributes(XmlReader reader)
    {
        // Namespace declarations are ignored. The qualified name is tried first, and resolveName
        // is consulted only when that gives no match, so start-value is still found under another
        // prefix.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean found = true;
            switch (elementNames.indexOf(reader.getName()))
            {
                case 5:
                    // Masking keeps the low 32 bits as an unsigned value, so a result of -1 is
                    // stored as 4294967295; that equals the unset marker, so such a value is not
                    // written back.
                    startValue = (long)XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L;
                    break;
                default:
                    found = false;
                    break;

            }
            if (found)
                continue;
            switch (elementNames.indexOf(resolveName(reader)))
            {
                case 5:
                    startValue = (long)XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L;
                    break;
                default:
                    break;

            }
        }
        // Moves the reader from the last attribute back to the element, so readContent's
        // isEmptyElement check and child loop start there.
        reader.moveToElement();
    }

    public ListItem(XmlReader reader)
    {
        load(reader);
    }

    public ListItem()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // 0xFFFFFFFF marks an unset start value
        startValue = 4294967295L;
        items = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        // create forwards to createChild, so each child a caller builds this way is also added to
        // items.
        elementFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListItemElementData.AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String tag)
            {
                return createChild(tag);
            }

        };

    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver container,
        String openTag)
    {
        // Opens the output element, which writeEndElement below closes; all attributes are set
        // before any child is written.
        container.addRelationship(tag, openTag, null);

        // The start value is written only when it has been set, e.g. 3 gives text:start-value "3".
        if ((((long)startValue) & 4294967295L) != 4294967295L)
            container.setAttributeValue("text:start-value",
                XmlNumberConverter.uintToString(startValue));

        // Number text goes out as a number element with the text prefix, ahead of all other
        // children.
        if (text != null)
            writeStringElement("text", container, "number", text, false);

        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 itemBase = (NamedElement2)iterator.next();
                // Items are written in stored order; an item whose name is not one of the four
                // child kinds falls to the default branch and is left out.
                switch (elementNames.indexOf(itemBase.getName()))
                {
                    case 1:
                        ((TextElementContent)itemBase.getElement()).writeXml("text",
                            container, itemBase.getName());
                        break;
                    case 2:
                        ((OdfTextParser)itemBase.getElement()).writeXml("text",
                            container, itemBase.getName());
                        break;
                    case 3:
                        ((ListElement)itemBase.getElement()).writeXml("text",
                            container, itemBase.getName());
                        break;
                    case 4:
                        ((ContentContainer2)itemBase.getElement()).writeXml("text",
                            container, itemBase.getName());
                        break;
                    default:
                        continue;

                }
            }
        }
        finally
        {
            // The iterator is disposed even when a child's writeXml throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        container.writeEndElement();
    }

    public final NamedElement2.ElementFactory getElementFactory()
    {
        return elementFactory;
    }

    private NamedElement2 createChild(String tag)
    {
    	NamedElement2 result = null;
        // Only the four child kinds are accepted; "number" and "text:start-value" reach the
        // default branch, so createChild("number") throws "Wrong element: number".
        switch (elementNames.indexOf(tag))
        {
            case 1:
                result = new NamedElement2("p", new TextElementContent());
                break;
            case 2:
                result = new NamedElement2("h", new OdfTextParser());
                break;
            case 3:
                result = new NamedElement2("list", new ListElement());
                break;
            case 4:
                result = new NamedElement2("soft-page-break", new ContentContainer2());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", tag));

        }

        // The new child is added to items before it is returned, so the caller fills in an object
        // this item already holds.
        items.addItem(result);
        return result;
    }

    public final NamedElement2[] getItems()
    {
        return items.toArray(new NamedElement2[0]);
    }

    public static abstract class ListItemSetter extends ConversionBase
    {
    }

    /**
     * Abstract creation hook for list items; subclasses supply create.
     */
    public static abstract class ListItemFactory extends ConversionBase
    {
        public abstract ListItem create();

    }

}
