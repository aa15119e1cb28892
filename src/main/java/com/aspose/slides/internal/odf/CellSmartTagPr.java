/*
 * Holds one smart tag property set for a cell. parseAttributes reads the unsigned type and the
 * deleted and xmlBased flags, readContent gathers each recognised child into properties as a
 * SmartTagProperty, and writeXml writes all of them back. The parse loop, the retry through
 * resolveName and the iterator disposal follow the same scheme as the sibling element classes. The
 * properties list exists only after setDefaults has run, so it must run before any child is added
 * or written.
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

public class CellSmartTagPr extends ElementBase {
    /**
     * Unsigned 32-bit value held in a long. It has no unset marker, so it is 0 until parsed and
     * writeXml emits it on every call.
     */
    private long type;
    /**
     * deleted and xmlBased default to false and are written only when true.
     */
    private boolean deleted;
    private boolean xmlBased;
    private List<SmartTagProperty> properties;
    public abstract static class AddPrDelegate extends ConversionBase {
    }
    private SmartTagProperty.AddPropertyDelegate addPrDelegate;
    public abstract static class AppendPrDelegate extends ConversionBase {
    }
  
    private SmartTagProperty.AppendPropertyDelegate appendPrDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String sElName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while (true) {
            // skipRead is true only right after reader.skip(), which has already advanced to the
            // following node; reading again at that point would step over that node unexamined.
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
            // Only index 0 is handled as a child element. Names at indexes 1 to 3 are attribute
            // names, so an element bearing one of them also reaches the default branch and is
            // skipped.
            switch (attributeNames.indexOf(localName)) {
                case 0:
                    SmartTagProperty smartTagProperty = new SmartTagProperty(reader);
                    properties.addItem(smartTagProperty);
                    break;
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }
    /**
     * Attribute names are matched first as written, then by their resolved form. Namespace
     * declarations are skipped, and unknown names leave the fields untouched.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean local = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    // The mask keeps the low 32 bits as a non-negative long, so whatever sign
                    // toUInt32's result carries, type ends up in the range 0 to 4294967295.
                    type = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                    break;
                case 2:
                    deleted = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 3:
                    xmlBased = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    local = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!local) {
                // Fallback lookup using the resolved name; names that still match nothing are
                // ignored without error.
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 1:
                        type = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295l;
                        break;
                    case 2:
                        deleted = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 3:
                        xmlBased = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    
    /**
     * This order sets the case labels: 0 for the child element, 1 for type, 2 for deleted and 3
     * for xmlBased.
     */
    private static final NameIndex attributeNames = new NameIndex("cellSmartTagPr", "type", "deleted", "xmlBased");
  
    
    public CellSmartTagPr(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    
    
    public CellSmartTagPr() {
        super();
        this.initialize();
    }


    @Override
    protected void setDefaults() {
        // The flags start false, so an element without them reads as false, which matches writeXml
        // leaving false flags out. An explicit "0" in the input therefore does not reappear on
        // output.
        deleted = false;
        xmlBased = false;
        properties = new List<SmartTagProperty>();
    }


    @Override
    protected void initDelegates() {
        // These delegate objects carry only fixed identifier strings for the add and append
        // operations; nothing in this class calls them.
        addPrDelegate = new SmartTagProperty.AddPropertyDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagElementData.AddCellSmartTagPrInternal()";
            }
        };
        appendPrDelegate = new SmartTagProperty.AppendPropertyDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagElementData.AppendCellSmartTagPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellSmartTagPrElementData)";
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
        resolver.setAttributeValue("type", XmlNumberConverter.formatUInt32(type));
        if (deleted) {
            // Because of the enclosing if, only "1" can be written here; a false flag produces no
            // attribute at all.
            resolver.setAttributeValue("deleted", deleted ? "1" : "0");
        }
        if (xmlBased) {
            resolver.setAttributeValue("xmlBased", xmlBased ? "1" : "0");
        }
        // Optional child elements
        Iterator iterator = properties.iterator();
        try {
            while (iterator.hasNext()) {
                ((SmartTagProperty) iterator.next()).writeXml("ssml", resolver, "cellSmartTagPr");
            }
        } finally {
            // Disposal sits in finally so the iterator is released even if a property's writeXml
            // fails partway through.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }
}
