/*
 * Maps a cell smart tag element to memory and back. readContent parses its r attribute into ref,
 * turns each recognised child element into a CellSmartTagPr and skips all other elements, and
 * writeXml emits ref followed by those children in list order. Parsing goes through
 * parseAttributes first, which puts the reader back on the element so that the empty-element check
 * and the child loop start from it. The smartTags list is created only in setDefaults, so it must
 * exist before readContent or writeXml use it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CellSmartTag extends ElementBase {
    /**
     * Value of the r attribute; it stays null when the element has no such attribute.
     */
    private String ref;
    /**
     * Children in document order: parsing appends to this list and writing walks it in the same
     * order.
     */
    private List<CellSmartTagPr> smartTags;
    public abstract static class AddSmartTagDelegate extends ConversionBase {
    }
    private CellSmartTagPr.AddPrDelegate addSmartTagDelegate;
    public abstract static class AppendSmartTagDelegate  extends ConversionBase{
    }
    private CellSmartTagPr.AppendPrDelegate appendSmartTagDelegate;

    /**
     * Consumes the element's content up to the end tag whose local name equals the starting one. A
     * child with the same local name must therefore be fully consumed by its own parser before
     * this loop reaches its end tag.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String sElName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while (true) {
            // After reader.skip() the reader already sits on the next node, so skipRead suppresses
            // one read to avoid losing that node. At end of input a read is forced anyway, and its
            // false result ends the loop.
            if ((skipRead == false || reader.isEof()) && !reader.read()) {
                break;
            }
            skipRead = false;
            // node type 15 is an end element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), sElName)) {
                    break;
                }
            }
            // node type 1 is a start element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String localName = reader.getLocalName();
            // Element names share the NameIndex with attribute names. Index 0 is the only child
            // element handled here; every other name, including the attribute name at index 1,
            // falls to the skip branch.
            switch (attributeNames.indexOf(localName)) {
                case 0:
                    CellSmartTagPr cellSmartTagPr = new CellSmartTagPr(reader);
                    smartTags.addItem(cellSmartTagPr);
                    break;
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }
    /**
     * Walks every attribute and ignores namespace declarations. Each name is first matched as
     * written and, if that fails, through resolveName, so a name that resolveName maps to r is
     * still recognised.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean local = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    ref = reader.getValue();
                    break;
                default:
                    local = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!local) {
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 1:
                        ref = reader.getValue();
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element, so that readContent's
        // isEmptyElement and read calls act on the element itself.
        reader.moveToElement();
    }

    
    /**
     * Index 0 names the child element and index 1 the r attribute; the case labels in both
     * switches depend on this order.
     */
    private static final NameIndex attributeNames = new NameIndex("cellSmartTag", "r");
  
    
    public CellSmartTag(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    
    
    public CellSmartTag() {
        super();
        this.initialize();
    }


    @Override
    protected void setDefaults() {
        smartTags = new List<CellSmartTagPr>();
    }


    @Override
    protected void initDelegates() {
        // Both delegates only report fixed identifier strings, and neither is invoked inside this
        // class.
        this.addSmartTagDelegate = new CellSmartTagPr.AddPrDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagsElementData.AddCellSmartTagInternal()";
            }
        };
        this.appendSmartTagDelegate = new CellSmartTagPr.AppendPrDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagsElementData.AppendCellSmartTagInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagElementData)";
            }
        };
    }


    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String name) {
        // Starts output for this element under prefix and name, closed by writeEndElement at the
        // end. The attribute is set before any child is written so that it lands on this element
        // and the children nest inside it.
        resolver.addRelationship(prefix, name, null);
        // Attributes
        resolver.setAttributeValue("r", ref);
        // Optional child elements
        Iterator iterator = smartTags.iterator();
        try {
            while (iterator.hasNext()) {
                ((CellSmartTagPr) iterator.next()).writeXml("ssml", resolver, "cellSmartTag");
            }
        } finally {
            // This runs in finally, so a disposable iterator is released even when a child's
            // writeXml throws.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }
}
