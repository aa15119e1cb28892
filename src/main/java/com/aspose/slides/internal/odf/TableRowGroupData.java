/*
 * Represents a group of table rows that can nest: one optional display attribute and an ordered
 * list of child entries of five kinds. The kinds are nested groups, table-rows, single rows,
 * header rows and soft page breaks. readContent reads the attribute through readAttributes and
 * wraps each recognised child in an EffectEntry holding its name and an element parsed from the
 * reader, so a nested group recurses into a new TableRowGroupData. createChild, reached through
 * rowFactory, appends an empty child of any kind. writeXml writes the entries back in list order,
 * choosing each cast from the entry name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TableRowGroupData extends ElementBase
{

    /**
     * Defaults to true and is replaced by whatever a table:display attribute parses to.
     */
    private boolean displayed;
    /**
     * All five child kinds share this one list, which keeps their relative order from the input.
     */
    private com.aspose.slides.Collections.Generic.List<EffectEntry> rows;
    private EffectEntry.EffectFactory rowFactory;

    /**
     * Indexes 0 to 4 are child element names used by readContent, writeXml and createChild; index
     * 5 is the only attribute name readAttributes acts on.
     */
    private static final com.aspose.slides.internal.util.NameIndex childElementNames = new com.aspose.slides.internal.util
        .NameIndex("table-row-group",
                   "table-rows",
                   "table-row",
                   "table-header-rows",
                   "soft-page-break",
                   "table:display"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        String elementName = xmlReader.getName();
        boolean isElementProcessingFinished = false;

        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
        {
            return;
        }

        do
        {
            // after a skip the reader already stands on the following node
            if (isElementProcessingFinished || xmlReader.readNextNode())
            {
                if (xmlReader.getNodeType() == 15 &&
                    com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getName(), elementName))
                {
                    break;
                }
                isElementProcessingFinished = false;
                if (xmlReader.getNodeType() != 1)
                {
                    continue;
                }

                switch (childElementNames.indexOf(xmlReader.getName()))
                {

                    case 0:
                        // A nested group is parsed by a new TableRowGroupData, which reads the
                        // group's content with its own loop.
                        rows.addItem(new EffectEntry("table-row-group",
                                new TableRowGroupData(xmlReader)));
                        break;

                    case 1:
                        rows.addItem(new EffectEntry("table-rows",
                                new TableRowElement(xmlReader)));
                        break;

                    case 2:
                        rows.addItem(new EffectEntry("table-row",
                                new TableRowData(xmlReader)));
                        break;

                    case 3:
                        rows.addItem(new EffectEntry("table-header-rows",
                                new TableHeaderRows(xmlReader)));
                        break;

                    case 4:
                        // Soft page breaks are stored as ContentContainer2 entries alongside the
                        // rows, so their position among the rows is kept when the list is written
                        // back.
                        rows.addItem(new EffectEntry("soft-page-break",
                                new ContentContainer2(xmlReader)));
                        break;

                    default:
                        // Unrecognised children are skipped, and the flag keeps the next pass on
                        // the node that skip() moved to.
                        xmlReader.skip();
                        isElementProcessingFinished = true;
                        break;
                }
            }
            else
            {
                break;
            }
        }
        while (true);
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        boolean isProcessed;
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }

            isProcessed = true;
            switch (childElementNames.indexOf(xmlReader.getAttributeLocalName()))
            {
                // As for every attribute here, the local name is tried first and the resolveName
                // result only on a miss.
                case 5:
                    displayed = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                        xmlReader.getAttributeValue());
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            if (!isProcessed)
            {
                switch (childElementNames.indexOf(resolveName(xmlReader)))
                {
                    case 5:
                        displayed = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xmlReader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }

        xmlReader.moveToElement();
    }

    public TableRowGroupData(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public TableRowGroupData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The list starts empty and the display flag starts true, the value writeXml omits.
        this.displayed = true;
        rows = new com.aspose.slides.Collections.Generic.List<>();
    }

    @Override
    protected void initDelegates()
    {
        rowFactory = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableRowGroupElementData" +
                    ".AddRowsAndGroupsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String qualifiedName)
            {
                // Forwards to createChild, so factory-made entries join this group's rows list.
                return TableRowGroupData.this.createChild(qualifiedName);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String qualifiedName)
    {
        writer.addRelationship(prefix, qualifiedName, null);

        // Written only when displayed is false, so the value is always "false"; a group read with
        // table:display set to true writes no attribute.
        if (!this.displayed)
        {
            writer.setAttributeValue("table:display", displayed ? "true" : "false");
        }

        Iterator iterator = rows.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry item = ((EffectEntry) iterator.next());
                // The casts follow the names that readContent and createChild attach, so each
                // element writes itself under the name it was read with.
                switch (childElementNames.indexOf(item.getName()))
                {
                    case 0:
                        ((TableRowGroupData) item.getElement()).writeXml("table", writer, item.getName());
                        break;
                    case 1:
                        ((TableRowElement) item.getElement()).writeXml("table", writer, item.getName());
                        break;
                    case 2:
                        ((TableRowData) item.getElement()).writeXml("table", writer, item.getName());
                        break;
                    case 3:
                        ((TableHeaderRows) item.getElement()).writeXml("table", writer, item.getName());
                        break;
                    // Soft page breaks are the one kind written with prefix "text"; the other four
                    // use "table".
                    case 4:
                        ((ContentContainer2) item.getElement()).writeXml("text", writer, item.getName());
                        break;
                    default:
                        break;
                }
            }
        }
        finally
        {
            // Disposal runs in finally, and only when the iterator implements IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.endElement();
    }

    /**
     * For example, "table-header-rows" maps to index 3 and yields an empty TableHeaderRows, while
     * "table:display" maps to index 5, has no case, and throws with the name in the message.
     */
    private EffectEntry createChild(String qualifiedName)
    {
        EffectEntry newItem = null;
        switch (childElementNames.indexOf(qualifiedName))
        {
            case 0:
                newItem = new EffectEntry("table-row-group", new TableRowGroupData());
                break;
            case 1:
                newItem = new EffectEntry("table-rows", new TableRowElement());
                break;
            case 2:
                newItem = new EffectEntry("table-row", new TableRowData());
                break;
            case 3:
                newItem = new EffectEntry("table-header-rows", new TableHeaderRows());
                break;
            case 4:
                newItem = new EffectEntry("soft-page-break", new ContentContainer2());
                break;
            default:
                throw (new com.aspose.slides.exceptions.Exception(
                    com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", qualifiedName)));
        }

        // Appended at the end, so the new child is written after every existing entry.
        rows.addItem(newItem);

        return newItem;
    }
}
