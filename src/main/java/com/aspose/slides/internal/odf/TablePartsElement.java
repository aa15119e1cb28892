/*
 * Holds an optional count and an ordered list of table parts, filled either by parsing XML or
 * through the factory delegate, and writes them back out as XML. Parsing runs readContent, which
 * reads the count attribute first and then turns each tablePart child into a
 * RelationshipElementData, skipping every other child. Writing emits count only when it differs
 * from the unset marker, then each part in list order. The list created in setDefaults is shared
 * by the reader, the factory and the writer.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TablePartsElement extends ElementBase {
    /**
     * Unsigned 32-bit value held in a long; 4294967295 means unset and keeps the attribute out of
     * the output.
     */
    private long count;

    private List<RelationshipElementData> tableParts;

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are read so the loop can spot this element's own end tag;
        // for a tableParts holding one tablePart, the loop stops at the closing tableParts tag.
        String baseName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children or end tag, so reading further would consume
        // nodes that belong to the parent.
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after reader.skip(), which already leaves the reader on the following node; the next
        // pass then examines that node instead of calling read() and stepping past it.
        boolean needRead = false;
        // Node type 15 is the end element, 1 is a start element.
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), baseName))) {
            needRead = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            switch(attributeNames.indexOf(reader.getLocalName())) {
                case 0:
                    // The child constructor takes over the reader for the whole tablePart element;
                    // tableParts is created in setDefaults and must exist by this point.
                    RelationshipElementData item = new RelationshipElementData(reader) ;
                    tableParts.addItem(item);
                    break;
                default:
                    reader.skip();
                    needRead = true;
                    break;
            }
        }
    }

    /**
     * Only count is recognised; namespace declarations and unknown attributes leave the fields
     * unchanged.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean result = true;
            switch (attributeNames.indexOf(reader.getName())) {
            case 1:
                // Masking keeps the low 32 bits as a non-negative long, so a value with the top
                // bit set never turns negative.
                count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            default:
                result = false;
                break;
            }

            // Attributes whose qualified name is not in the table get a second match on the name
            // resolveName returns.
            if (!result) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 1:
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
            }
        }

        // Puts the reader back on the element so isEmptyElement and read() in readContent act on
        // it and not on the last attribute.
        reader.moveToElement();
    }

    public TablePartsElement(XmlReader reader) {
        readFrom(reader);
    }

    public TablePartsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 4294967295 marks an unset count
        count = 4294967295L;
        tableParts = new List<RelationshipElementData>();
    }

    @Override
    protected void initDelegates() {
        tablePartFactory =  new RelationshipElementData.RelationshipElementFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TablePartsElementData.AddTablePartInternal()";
            }

            public RelationshipElementData create() {
                return TablePartsElement.this.addTablePart();
            }
        };
        tablePartAppender =  new RelationshipElementData.RelationshipElementSetter() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TablePartsElementData.AppendTablePartInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TablePartElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String shortName) {
        // Attributes set between this call and the children belong to this element; endElement at
        // the end closes it.
        uriResolver.addRelationship(prefix, shortName, null);

        if ((count & 0xffffffffL) != 4294967295L)
            uriResolver.setAttributeValue("count", XmlNumberConverter.formatUInt32(count));

        Iterator iterator = tableParts.iterator();
        try {
            // Children always use the ssml prefix and the tablePart name, whatever prefix this
            // element was given.
            while (iterator.hasNext()) {
                ((RelationshipElementData) iterator.next()).writeXml("ssml", uriResolver, "tablePart");
            }
        } finally {
            // Runs even if a child's writeXml throws, and disposes the iterator only when it
            // implements IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        uriResolver.endElement();
    }

    public abstract static class TablePartsFactory extends ConversionBase {
        public abstract TablePartsElement create();
    }

    public abstract static class TablePartsAppender extends ConversionBase {
    }

    public final RelationshipElementData.RelationshipElementFactory getTablePartFactory() {
        return tablePartFactory;
    }

    /**
     * Backs the factory delegate; the new empty part goes at the end of the list, so getTableParts
     * returns it last.
     */
    private RelationshipElementData addTablePart() {
        RelationshipElementData item = new RelationshipElementData() ;
        tableParts.addItem(item);
        return item;
    }

    private RelationshipElementData.RelationshipElementFactory tablePartFactory;

    private RelationshipElementData.RelationshipElementSetter tablePartAppender;

    public final RelationshipElementData[] getTableParts() {
        return (RelationshipElementData[])tableParts.toArray(new RelationshipElementData[0]);
    }

    /**
     * Order matters: readContent matches index 0 against child element names, readAttributes
     * matches index 1 against attribute names.
     */
    private static final NameIndex attributeNames = new NameIndex("tablePart", "count");

}
