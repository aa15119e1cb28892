/*
 * Models a named table style with pivot and table flags, an optional count and an ordered list of
 * TableStyleElement entries. readContent reads the attributes, then builds one TableStyleElement
 * per tableStyleElement child and skips all other children. writeXml writes name, writes each flag
 * only when it is false and count only when it is set, then writes every entry in list order. The
 * elements list created in setDefaults is shared by the read and write paths.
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

public class TableStyle extends ElementBase {
    /**
     * Set only from the name attribute; writeXml passes on whatever it holds, with no omission
     * rule.
     */
    private String name;

    /**
     * Both flags default to true and reach the output only when false, so a default style writes
     * neither.
     */
    private boolean pivot;

    private boolean table;

    /**
     * Unsigned 32-bit value in a long; 4294967295 means unset.
     */
    private long count;

    private List<TableStyleElement> elements;

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at this element's own end tag rather than at a child's.
        String baseName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing tableStyle has no children and no end tag to wait for.
        if (reader.isEmptyElement()) {
            return;
        }
        // After reader.skip() the reader already sits on the next node, so the next pass looks at
        // it instead of calling read() again.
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
                    // The child constructor takes over the reader for this element; elements is
                    // created in setDefaults and must exist here.
                    TableStyleElement item = new TableStyleElement(reader) ;
                    elements.addItem(item);
                    break;
                default:
                    reader.skip();
                    needRead = true;
                    break;
            }
        }
    }

    /**
     * Matches name, pivot, table and count; xmlns declarations and unknown names change nothing.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean result = true;
            switch (attributeNames.indexOf(reader.getName())) {
            case 1:
                name = reader.getValue();
                break;
            case 2:
                pivot = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            case 3:
                table = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            case 4:
                // Masking keeps the low 32 bits as a non-negative long, so the result stays in
                // 0..4294967295 even when the top bit is set.
                count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            default:
                result = false;
                break;
            }

            // Qualified names that did not match get a second try with the name resolveName
            // returns.
            if (!result) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 1:
                    name = reader.getValue();
                    break;
                case 2:
                    pivot = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 3:
                    table = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
            }
        }

        // Returns from the attributes to the element so readContent's isEmptyElement check and
        // read() act on the element.
        reader.moveToElement();
    }

    public TableStyle(XmlReader reader) {
        readFrom(reader);
    }

    public TableStyle() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        pivot = true;
        table = true;
        // 4294967295 marks an unset count
        count = 4294967295L;
        elements = new List<TableStyleElement>();
    }

    @Override
    protected void initDelegates() {
        elementFactory =  new TableStyleElement.TableStyleElementFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStyleElementData.AddTableStyleElementInternal()";
            }
        };
        elementAppender =  new TableStyleElement.TableStyleElementAppender() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStyleElementData.AppendTableStyleElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStyleElementElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String shortName) {
        uriResolver.addRelationship(prefix, shortName, null);

        uriResolver.setAttributeValue("name", name);
        // Reached only when pivot is false, so the value written is always 0; true is the default
        // and stays implicit, as does table below.
        if (!pivot)
            uriResolver.setAttributeValue("pivot", pivot ? "1" : "0");
        if (!table)
            uriResolver.setAttributeValue("table", table ? "1" : "0");

        // A count still holding the unset marker is left out.
        if ((count & 0xffffffffL) != 4294967295L)
            uriResolver.setAttributeValue("count", XmlNumberConverter.formatUInt32(count));

        Iterator iterator = elements.iterator();
        try {
            // Each child is written with the ssml prefix and the tableStyleElement name,
            // independent of this element's prefix.
            while (iterator.hasNext()) {
                ((TableStyleElement) iterator.next()).writeXml("ssml", uriResolver, "tableStyleElement");
            }
        } finally {
            // The iterator is disposed even when a child write throws, provided it implements
            // IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        uriResolver.endElement();
    }

    public abstract static class TableStyleFactory extends ConversionBase {
    }

    public abstract static class TableStyleAppender extends ConversionBase {
    }

    private TableStyleElement.TableStyleElementFactory elementFactory;

    private TableStyleElement.TableStyleElementAppender elementAppender;

    /**
     * Index 0 names the child element matched in readContent; indices 1 to 4 are the attributes
     * matched in readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("tableStyleElement", "name", "pivot", "table", "count");

}
