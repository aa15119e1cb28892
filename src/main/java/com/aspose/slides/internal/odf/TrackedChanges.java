/*
 * Collects a table's tracked changes as an ordered list of cell-content changes, insertions,
 * deletions and movements, along with a track-changes flag. readContent reads the flag through
 * parseAttributes, then builds one typed child object from the reader for each recognised child
 * element and skips any other child. writeXml writes the flag only when it is true, followed by
 * the children in stored order under the "table" prefix. createChange, reached through the factory
 * from initDelegates, creates an empty child by name and appends it to the same list. That list is
 * created in setDefaults, and both readContent and createChange rely on it already existing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TrackedChanges extends ElementBase // TrackedChangesElementData
{
    public abstract static class DelegateBase extends ConversionBase
    {
    }

    public abstract static class DelegateFactory extends ConversionBase
    {
    }

    /**
     * Set from the table:track-changes attribute and false by default. Only a true value is ever
     * written out.
     */
    private boolean trackChanges;

    /**
     * Keeps read and created changes in order, each tagged with its element name. writeXml replays
     * this order.
     */
    private List<NamedElement2> changes;

    private NamedElement2.ElementFactory factory;

    /**
     * One table serves both lookups. Indexes 0 to 3 are child element local names, and index 4 is
     * the qualified attribute name that parseAttributes matches.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(new String[] {
        "cell-content-change",
        "insertion",
        "deletion",
        "movement",

        "table:track-changes",
    });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Saved before attribute parsing moves the reader. The loop uses it to stop at the
        // matching end tag.
        String elementName = reader.getName();
        parseAttributes(reader);

        // A self-closing element has no children, so the changes list keeps its current contents.
        if (reader.isEmptyElement()) return;

        // After reader.skip(), the reader already sits on the next node. This flag makes the loop
        // examine that node instead of calling read() and skipping it.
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
            // Only indexes 0 to 3 have cases. A child element named like the index 4 entry, or any
            // other unknown name, goes to default and is skipped.
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
            case 0: // cell-content-change
            {
                // Each child constructor consumes its element through its end tag. The loop's next
                // read() then moves past it, so mustRead stays false.
                CellContentChange cellContentChange = new CellContentChange(reader);
                changes.addItem(new NamedElement2("cell-content-change", cellContentChange));
            }
            break;

            case 1: // insertion
            {
                TableChangeInfo tableChangeInfo = new TableChangeInfo(reader);
                changes.addItem(new NamedElement2("insertion", tableChangeInfo));
            }
            break;

            case 2: // deletion
            {
                TableDeletion tableDeletion = new TableDeletion(reader);
                changes.addItem(new NamedElement2("deletion", tableDeletion));
            }
            break;

            case 3: // movement
            {
                MovementElement movementElement = new MovementElement(reader);
                changes.addItem(new NamedElement2("movement", movementElement));
            }
            break;

            default:
                reader.skip();
                mustRead = true;
                break;
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Only the bare xmlns attribute is skipped by name.
            if ("xmlns".equals(xmlReader.getAttributeName()))
            {
                continue;
            }

            boolean parsed = true;
            // The attribute name is looked up in the element table, where only index 4 is acted
            // on. Any other match, or a miss, sets parsed to false.
            switch (ELEMENT_NAMES.indexOf(xmlReader.getAttributeLocalName()))
            {
            case 4: // table:track-changes
                // The attribute text is converted to a boolean, and the flag keeps the last value
                // read.
                trackChanges = XmlNumberConverter.toBoolean(xmlReader.getValue());
                break;
            default:
                parsed = false;
                break;
            }

            if (!parsed)
            {
                // Second lookup using resolveName. Only index 4 is acted on, so every other
                // attribute is ignored.
                switch (ELEMENT_NAMES.indexOf(resolveName(xmlReader)))
                {
                case 4: // table:track-changes
                    trackChanges = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                }

            }
        }

        // Moves back to the element node so readContent's isEmptyElement test applies to the
        // element.
        xmlReader.moveToElement();
    }

    public TrackedChanges(XmlReader reader)
    {
        readFrom(reader);
    }

    public TrackedChanges()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Both defaults matter: a false flag writes no attribute, and a fresh list is needed
        // before readContent or createChange can add entries.
        this.trackChanges = false;
        this.changes = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        // The factory's create method forwards to createChange, so changes it builds are appended
        // to the shared changes list.
        factory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                // Returns a fixed identifier string for this factory.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TrackedChangesElementData.AddItemsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name)
            {
                return createChange(name);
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

        // Example: a table read with table:track-changes="false" keeps false and writes no
        // attribute. One read with "true" writes it back.
        if (trackChanges)
        {
            resolver.setAttributeValue("table:track-changes", trackChanges ? "true" : "false");
        }

        Iterator lCol = changes.iterator();
        try
        {
            while (lCol.hasNext())
            {
                NamedElement2 namedElement = (NamedElement2)lCol.next();
                // A stored name not found in the table matches no case and produces no output.
                switch (ELEMENT_NAMES.indexOf(namedElement.getName()))
                {
                case 0: // cell-content-change
                    CellContentChange cellContentChange = (CellContentChange)namedElement.getElement();
                    // Each child is written with the "table" prefix and its stored local name, for
                    // example "table" plus "deletion".
                    cellContentChange.writeXml("table", resolver, namedElement.getName());
                    break;

                case 1: // insertion
                    TableChangeInfo tableChangeInfo = (TableChangeInfo)namedElement.getElement();
                    tableChangeInfo.writeXml("table", resolver, namedElement.getName());
                    break;

                case 2: // deletion
                    TableDeletion tableDeletion = (TableDeletion)namedElement.getElement();
                    tableDeletion.writeXml("table", resolver, namedElement.getName());
                    break;

                case 3: // movement
                    MovementElement movementElement = (MovementElement)namedElement.getElement();
                    movementElement.writeXml("table", resolver, namedElement.getName());
                    break;
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable. The finally block runs
            // even if a child's writeXml throws.
            if (TypeUtil.isInstanceOf(lCol, IDisposable.class))
            {
                ((IDisposable)lCol).dispose();
            }
        }

        resolver.endElement();
    }

    private NamedElement2 createChange(String name)
    {
        NamedElement2 namedElement;
        // Only indexes 0 to 3 create objects. Any other name, including the index 4 attribute
        // entry, reaches default and throws "Wrong element: " followed by the name.
        switch (ELEMENT_NAMES.indexOf(name))
        {
        case 0: // cell-content-change
            namedElement = new NamedElement2("cell-content-change", new CellContentChange());
            break;

        case 1: // insertion
            namedElement = new NamedElement2("insertion", new TableChangeInfo());
            break;

        case 2: // deletion
            namedElement = new NamedElement2("deletion", new TableDeletion());
            break;

        case 3: // movement
            namedElement = new NamedElement2("movement", new MovementElement());
            break;

        default:
            throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
        }

        // Appended before being returned, so the caller fills in an object the list already holds.
        changes.addItem(namedElement);

        return namedElement;
    }

}
