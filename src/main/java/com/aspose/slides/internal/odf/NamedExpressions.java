/*
 * Keeps an ordered list of named ranges and named expressions, each tagged with its element name.
 * readContent builds a NamedRange or NamedExpression directly from the reader for each matching
 * child and skips all other children. writeXml replays the list in stored order under the "table"
 * prefix. createItem, reached through the factory set up in initDelegates, builds an empty child
 * by name and appends it to the same list. readContent and createItem both rely on items having
 * been created by setDefaults first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class NamedExpressions extends ElementBase // NamedExpressionsElementData
{
    public abstract static class DelegateBase extends ConversionBase
    {
    }

    public abstract static class DelegateFactory extends ConversionBase
    {
    }

    /**
     * Entries stay in the order they were read or created, and writeXml emits them in that order.
     */
    private List<NamedElement2> items;

    private NamedElement2.ElementFactory factory;

    /**
     * Child element names are local names without a prefix. Index 0 is named-range and 1 is
     * named-expression, matching the case labels in readContent, writeXml and createItem.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(new String[] {
        "named-range",
        "named-expression",

    });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Stored before the reader moves, so the loop can recognise this element's own end tag.
        String elementName = reader.getName();
        parseAttributes(reader);

        // Self-closing means there are no children, so the list stays as it was.
        if (reader.isEmptyElement()) return;

        // Set only after reader.skip(), which already positions the reader on the following node.
        // This prevents an extra read() that would lose that node.
        boolean mustRead = false;

        // Walk the child nodes until the matching end element
        while ((mustRead || reader.read())
            && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName)))
        {
            mustRead = false;

            if (reader.getNodeType() != 1)
            {
                continue;
            }
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
            case 0: // named-range
            {
                // The child constructor reads through the child's own end tag. The next read() in
                // the loop condition then moves past it, so mustRead stays false here.
                NamedRange namedRange = new NamedRange(reader);
                items.addItem(new NamedElement2("named-range", namedRange));
            }
            break;

            case 1: // named-expression
            {
                NamedExpression namedExpression = new NamedExpression(reader);
                items.addItem(new NamedElement2("named-expression", namedExpression));
            }
            break;

            default:
                // Unknown child elements are dropped with their whole subtree and are not kept in
                // items.
                reader.skip();
                mustRead = true;
                break;
            }
        }
    }

    /**
     * This element has no attributes of its own, but the cursor is left where it was.
     */
    private void parseAttributes(XmlReader xmlReader)
    {
    }

    public NamedExpressions(XmlReader reader)
    {
        readFrom(reader);
    }

    public NamedExpressions()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.items = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        // The factory's create method forwards to createItem, so items it makes are appended to
        // the same list that readContent fills.
        factory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                // Returns a fixed identifier string for this factory.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NamedExpressionsElementData.AddRangesAndExpressionsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name)
            {
                return createItem(name);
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

        Iterator lCol = items.iterator();
        try
        {
            while (lCol.hasNext())
            {
                NamedElement2 namedElement = (NamedElement2)lCol.next();
                // A stored name outside the table matches no case and is written out as nothing.
                switch (ELEMENT_NAMES.indexOf(namedElement.getName()))
                {
                case 0: // named-range
                    NamedRange namedRange = (NamedRange)namedElement.getElement();
                    // Children are written with the "table" prefix and their stored local name,
                    // for example "table" plus "named-range".
                    namedRange.writeXml("table", resolver, namedElement.getName());
                    break;

                case 1: // named-expression
                    NamedExpression namedExpression = (NamedExpression)namedElement.getElement();
                    namedExpression.writeXml("table", resolver, namedElement.getName());
                    break;
                }
            }
        }
        finally
        {
            // Disposes the iterator only if it implements IDisposable, and the finally block
            // ensures this happens even when writing a child throws.
            if (TypeUtil.isInstanceOf(lCol, IDisposable.class))
            {
                ((IDisposable)lCol).dispose();
            }
        }

        resolver.endElement();
    }

    private NamedElement2 createItem(String name)
    {
        NamedElement2 namedElement;
        // Example: createItem("named-expression") appends an empty NamedExpression and returns its
        // wrapper. createItem("foo") throws "Wrong element: foo" and leaves items unchanged.
        switch (ELEMENT_NAMES.indexOf(name))
        {
        case 0: // named-range
            namedElement = new NamedElement2("named-range", new NamedRange());
            break;

        case 1: // named-expression
            namedElement = new NamedElement2("named-expression", new NamedExpression());
            break;

        default:
            throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
        }

        // The new entry is appended before being returned, so the caller fills in an object the
        // list already holds.
        items.addItem(namedElement);

        return namedElement;
    }

}
