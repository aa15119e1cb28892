/*
 * Represents one table row: a repeat count, a style name, a default cell style name and a
 * visibility value read from attributes, plus an ordered list of cells. readContent fills the
 * attributes through readAttributes. It wraps each table-cell or covered-table-cell child in an
 * EffectEntry that pairs the element name with a TableCellElement or CoveredTableCell parsed from
 * the reader. createCell, reached through cellFactory, builds an empty cell of either kind and
 * appends it to the same list. writeXml leaves out every attribute still at its default and writes
 * cells in list order, choosing the cast from each entry's name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TableRowData extends ElementBase
{

    /**
     * Held as a long so an unsigned 32-bit count fits without turning negative; defaults to 1.
     */
    private long numberRowsRepeated;
    private String styleName;
    private String defaultCellStyleName;
    /**
     * Holds a code produced by TableVisibility.parseVisibility; defaults to VISIBLE.
     */
    private int visibility;
    private com.aspose.slides.Collections.Generic.List<EffectEntry> cells;
    private EffectEntry.EffectFactory cellFactory;

    /**
     * Indexes 0 and 1 are child element names used by readContent, writeXml and createCell;
     * indexes 2 to 5 are attribute names used only by readAttributes.
     */
    private static final com.aspose.slides.internal.util.NameIndex childElementNames = new com.aspose.slides.internal.util
        .NameIndex("table-cell", "covered-table-cell", "table:number-rows-repeated", "table:style-name",
                   "table:default-cell-style-name", "table:visibility"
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

                    // Each cell constructor parses its own element from the reader; the entry
                    // keeps the element name so writeXml can cast back to the right type.
                    case 0:
                        cells.addItem(new EffectEntry("table-cell",
                                new TableCellElement(xmlReader)));
                        break;

                    case 1:
                        cells.addItem(new EffectEntry("covered-table-cell",
                                new CoveredTableCell(xmlReader)));
                        break;

                    // Children other than the two cell kinds are skipped together with their
                    // subtree.
                    default:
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
                case 2:
                    // The mask keeps only the low 32 bits as a non-negative long: a parsed value
                    // with all 32 bits set becomes 4294967295, not -1.
                    numberRowsRepeated = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(
                        xmlReader.getAttributeValue()) & 0xFFFFFFFFl;
                    break;
                case 3:
                    styleName = xmlReader.getAttributeValue();
                    break;
                case 4:
                    defaultCellStyleName = xmlReader.getAttributeValue();
                    break;
                case 5:
                    // TableVisibility turns the attribute text into a visibility code; writeXml
                    // converts it back with formatVisibility.
                    visibility = TableVisibility.parseVisibility(xmlReader.getAttributeValue());
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            if (!isProcessed)
            {
                switch (childElementNames.indexOf(resolveName(xmlReader)))
                {
                    case 2:
                        numberRowsRepeated = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(
                            xmlReader.getAttributeValue()) & 0xFFFFFFFFl;
                        break;
                    case 3:
                        styleName = xmlReader.getAttributeValue();
                        break;
                    case 4:
                        defaultCellStyleName = xmlReader.getAttributeValue();
                        break;
                    case 5:
                        visibility = TableVisibility.parseVisibility(xmlReader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }

        xmlReader.moveToElement();
    }

    public TableRowData(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public TableRowData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These defaults match the values writeXml leaves out, so a row read without attributes
        // writes none back.
        numberRowsRepeated = 1;
        visibility = VISIBLE;
        cells = new com.aspose.slides.Collections.Generic.List<>();
    }

    @Override
    protected void initDelegates()
    {
        // create forwards to createCell on this row, so cells made through the factory land in
        // this row's list.
        cellFactory = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" +
                    ".odftbl_CT_TableRowElementData.AddCellsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String qualifiedName)
            {
                return TableRowData.this.createCell(qualifiedName);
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

        // The count is written only when it differs from 1. For example, a row read with a count
        // of 3 writes 3 back, while a default row writes no count.
        if ((numberRowsRepeated & 0xFFFFFFFFl) != 1)
        {
            writer.setAttributeValue("table:number-rows-repeated",
                com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUnsignedInt(numberRowsRepeated));
        }

        if (this.styleName != null)
        {
            writer.setAttributeValue("table:style-name", styleName);
        }

        if (this.defaultCellStyleName != null)
        {
            writer.setAttributeValue("table:default-cell-style-name", defaultCellStyleName);
        }

        // Visibility is omitted when it equals VISIBLE, the value setDefaults assigns.
        if (this.visibility != VISIBLE)
        {
            writer.setAttributeValue("table:visibility", TableVisibility.formatVisibility(visibility));
        }

        Iterator iterator = cells.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry item = ((EffectEntry) iterator.next());
                // The entry name picks the cast, matching how readContent and createCell pair
                // them: table-cell entries hold a TableCellElement and covered-table-cell entries
                // a CoveredTableCell. Both kinds are written under prefix "table".
                switch (childElementNames.indexOf(item.getName()))
                {
                    case 0:
                        ((TableCellElement) item.getElement()).writeXml("table", writer, item.getName());
                        break;
                    case 1:
                        ((CoveredTableCell) item.getElement()).writeXml("table", writer, item.getName());
                        break;
                    default:
                        break;
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.endElement();
    }

    public final EffectEntry.EffectFactory getCellFactory()
    {
        return cellFactory;
    }

    /**
     * Maps a name to an empty cell: "table-cell" gives index 0 and a TableCellElement, and
     * "covered-table-cell" gives index 1 and a CoveredTableCell. Any other name, including an
     * attribute name such as "table:style-name" at index 3, throws with the name in the message.
     */
    private EffectEntry createCell(String qualifiedName)
    {
        EffectEntry newItem = null;
        switch (childElementNames.indexOf(qualifiedName))
        {
            case 0:
                newItem = new EffectEntry("table-cell", new TableCellElement());
                break;
            case 1:
                newItem = new EffectEntry("covered-table-cell", new CoveredTableCell());
                break;
            default:
                throw (new com.aspose.slides.exceptions.Exception(
                    com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", qualifiedName)));
        }

        // The new entry is appended after any existing cells, so factory-built cells are written
        // after those read from the input.
        cells.addItem(newItem);

        return newItem;
    }

    /**
     * Computed once when the class is initialised, by parsing the word visible through
     * TableVisibility.
     */
    public static final int VISIBLE = TableVisibility.parseVisibility("visible");

    public final String getStyleName()
    {
        return styleName;
    }

    public final void setStyleName(String value)
    {
        styleName = value;
    }

    public final String getDefaultCellStyleName()
    {
        return defaultCellStyleName;
    }

    /**
     * Returns the cells as an array in list order.
     */
    public final EffectEntry [] getCells()
    {
        return cells.toArray(new EffectEntry [] {});
    }
}
