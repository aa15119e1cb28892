/*
 * Reads and writes a column layout: a count and gap taken from attributes, one optional separator
 * child and an ordered list of column children. readContent hands each recognised child to the
 * ColumnSeparatorStyle2 or ColumnStyle constructor, which reads it from the same reader, and
 * appends columns in document order. writeXml writes the count, the optional gap, then the
 * separator and each column under the "style" prefix, so column order survives a round trip. The
 * list is created in setDefaults and has to exist before any column child is added.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Columns extends ElementBase
{
    /**
     * Held in a long so the full unsigned 32-bit range fits; 0 until an attribute sets it.
     */
    private long columnCount;

    private String columnGap;

    /**
     * Null when no separator child was read; a later column-sep child replaces an earlier one.
     */
    private ColumnSeparatorStyle2 columnSep;

    /**
     * Column children in the order they appeared in the input.
     */
    private List<ColumnStyle> columns;

    public Columns(XmlReader xmlReader)
    {
        super();
        readFrom(xmlReader);
    }

    public Columns()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only the list is created here; count, gap and separator keep Java's zero and null field
        // values.
        columns = new List<ColumnStyle>();
    }

    /**
     * Each of these four delegates only returns a fixed identifier string from getDelegateId.
     */
    private ColumnSeparatorStyle2.Adder addColumnSepDelegate;

    private ColumnSeparatorStyle2.Setter setColumnSepDelegate;

    private ColumnStyle.Adder addColumnDelegate;

    private ColumnStyle.Setter appendColumnDelegate;

    @Override
    protected void initDelegates()
    {
        addColumnSepDelegate = new ColumnSeparatorStyle2.Adder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_ColumnsElementData.AddColumnSepInternal()";
            }
        };
        setColumnSepDelegate = new ColumnSeparatorStyle2.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_ColumnsElementData.SetColumnSepInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_ColumnSepElementData)";
            }
        };
        addColumnDelegate = new ColumnStyle.Adder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_ColumnsElementData.AddColumnInternal()";
            }
        };
        appendColumnDelegate = new ColumnStyle.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_ColumnsElementData.AppendColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_ColumnElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Entries 0 and 1 are child element names, entries 2 and 3 attribute names.
     */
    private static final NameIndex attributes = new NameIndex(
        "column-sep", "column", "fo:column-count",
        "fo:column-gap");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String elementName = xmlReader.getName();
        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        // after skip() the reader already sits on the next node
        boolean nodeDepthUpToDate = false;
        while ((nodeDepthUpToDate && !xmlReader.isEof() || xmlReader
            .read())
            && !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getName(), elementName)))
        {
            nodeDepthUpToDate = false;

            if (xmlReader.getNodeType() == 1)
            {
                // Children are looked up by local name, so whatever prefix column-sep or column
                // carries, they still match.
                switch (attributes.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        // The constructor consumes the whole separator element from this reader,
                        // and the loop then reads on from where it stopped.
                        columnSep = new ColumnSeparatorStyle2(
                            xmlReader);
                        break;
                    case 1:
                        // Each column child becomes a new ColumnStyle appended at the end; three
                        // column children give a list of three in document order.
                        ColumnStyle newItem = new ColumnStyle(
                            xmlReader);
                        columns.addItem(newItem);
                        break;
                    default:
                        // Unknown children are skipped with their subtree, and the flag stops the
                        // next loop test from reading again.
                        xmlReader.skip();
                        nodeDepthUpToDate = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }
            boolean handled = true;
            switch (attributes.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 2:
                    // The mask keeps the low 32 bits as a non-negative long; an int result of -1
                    // becomes 4294967295.
                    columnCount = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
                    break;
                case 3:
                    columnGap = xmlReader.getAttributeValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributes.indexOf(resolveName(xmlReader)))
                {
                    case 2:
                        columnCount = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
                        break;
                    case 3:
                        columnGap = xmlReader.getAttributeValue();
                        break;
                }
            }
        }
        xmlReader.moveToElement();
    }

    @Override
    public void writeXml(String pageNamespace,
        RelationshipUriResolver relationshipResolver, String elementName)
    {
        String tempuri = null;
        relationshipResolver.addRelationship(pageNamespace, elementName,
            tempuri);

        // The count is always written, including 0 when no attribute set it.
        relationshipResolver.setAttributeValue("fo:column-count", XmlNumberConverter.toStringValue(columnCount));

        if (columnGap != null)
        {
            relationshipResolver.setAttributeValue("fo:column-gap",
                columnGap);
        }

        // The separator is written before any column, whatever order the input had.
        if (columnSep != null)
        {
            columnSep.writeXml("style", relationshipResolver,
                "column-sep");
        }

        {
            // Columns are written in list order, each through its own writeXml.
            Iterator<ColumnStyle> iterator = columns
                .iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ColumnStyle entry = iterator.next();
                    entry.writeXml("style", relationshipResolver,
                        "column");
                }
            }
            finally
            {
                // Runs even if a write throws; the iterator is disposed only when it implements
                // IDisposable.
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }

        // Closes the element only after all children, so they stay nested inside it.
        relationshipResolver.endElement();
    }
}
