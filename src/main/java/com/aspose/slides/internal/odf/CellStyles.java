/*
 * Holds the list of named cell styles. readContent parses each recognised child into a CellStyle2
 * appended to cellStyles, parseAttributes reads the optional count, and writeXml writes count when
 * it is set, then each style in list order under the child name "cellStyle". The two delegate
 * fields are created in initDelegates and carry only fixed identifier strings. count is read and
 * written as given and is never checked against the list size.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CellStyles extends ElementBase {
    /**
     * Unsigned 32-bit count held in a long, with 4294967295 meaning unset.
     */
    private long count;
    /**
     * Created only in setDefaults; readContent and writeXml both assume it is not null.
     */
    private List<CellStyle2> cellStyles;
    public abstract static class AddCellStyleDelegate extends ConversionBase {
    }
    private CellStyle2.AddExtLstDelegate addCellStyleDelegate;
    public abstract static class AppendCellStyleDelegate extends ConversionBase {
        public abstract void applyTo(CellStyles value);
    }
    private CellStyle2.SetExtLstDelegate appendCellStyleDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String sElName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while (true) {
            // Without the skipRead guard, the node that reader.skip() has just moved to would be
            // read past and never examined.
            if ((skipRead == false || reader.isEof()) && !reader.read()) {
                break;
            }
            skipRead = false;
            // node type 15 is an end element
            if (reader.getNodeType() == 15) {
                // Only an end tag with the starting local name ends the loop. End tags with other
                // names fall through to the next check and are passed over as non-start nodes.
                if (StringUtil.areEqual(reader.getLocalName(), sElName)) {
                    break;
                }
            }
            // node type 1 is a start element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String localName = reader.getLocalName();
            switch (attributeNames.indexOf(localName)) {
                case 0:
                    // Parsing of the child is handed to CellStyle2's reader constructor, and the
                    // result is appended, so cellStyles keeps document order.
                    CellStyle2 cellStyle2 = new CellStyle2(reader);
                    cellStyles.addItem(cellStyle2);
                    break;
                default:
                    // Unknown children are skipped whole, together with any content they hold.
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean local = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    // The mask keeps only the low 32 bits, so count stays between 0 and
                    // 4294967295.
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                    break;
                default:
                    local = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!local) {
                // Retry through resolveName for names that did not match as written; a name that
                // still does not match is ignored.
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 1:
                        count = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    
    /**
     * Index 0 is the child element cellStyle and index 1 is the count attribute.
     */
    private static final NameIndex attributeNames = new NameIndex("cellStyle", "count");
  
    
    public CellStyles(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    
    
    public CellStyles() {
        super();
        this.initialize();
    }


    @Override
    protected void setDefaults() {
        // With this marker, a collection parsed without a count attribute is also written without
        // one.
        count = (long) (4294967295l);
        cellStyles = new List<CellStyle2>();
    }


    @Override
    protected void initDelegates() {
        // Both delegates only return fixed identifier strings, and nothing here invokes them.
        this.addCellStyleDelegate = new CellStyle2.AddExtLstDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStylesElementData.AddCellStyleInternal()";
            }
        };
        this.appendCellStyleDelegate = new CellStyle2.SetExtLstDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStylesElementData.AppendCellStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellStyleElementData)";
            }
        };
    }


    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String name) {
        resolver.addRelationship(prefix, name, null);
        // Attributes
        if ((count & 4294967295l) != (4294967295l)) {
            resolver.setAttributeValue("count", XmlNumberConverter.formatUInt32(count));
        }
        // Optional child elements
        Iterator iterator = cellStyles.iterator();
        try {
            while (iterator.hasNext()) {
                ((CellStyle2) iterator.next()).writeXml("ssml", resolver, "cellStyle");
            }
        } finally {
            // Placed in finally so that a disposable iterator is released even if writing a style
            // throws.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }
}
