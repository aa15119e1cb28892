/*
 * Stores one key/value pair of a smart tag. parseAttributes copies the key and val attributes as
 * plain strings, readContent ignores any child content, and writeXml emits both attributes on an
 * element with no children. Nothing here validates the strings; they are kept and written exactly
 * as read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SmartTagProperty extends ElementBase {
    /**
     * Null when the key attribute is absent, since setDefaults assigns nothing; the same holds for
     * value.
     */
    private String key;
    private String value;
    public abstract static class AddPropertyDelegate extends ConversionBase {
    }
    public abstract static class AppendPropertyDelegate extends ConversionBase {
    }

    @Override
    protected void readContent(XmlReader reader) {
        String sElName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while (true) {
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
            // The switch has only a default branch, so every child element is skipped and element
            // content never affects the fields.
            switch (attributeNames.indexOf(localName)) {
                default:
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
                // Indexes start at 0 here because this NameIndex lists only attribute names,
                // unlike the sibling classes, where index 0 names a child element.
                case 0:
                    key = reader.getValue();
                    break;
                case 1:
                    value = reader.getValue();
                    break;
                default:
                    local = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!local) {
                // Fallback through resolveName, so an attribute name that only matches once
                // resolved still fills key or val.
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 0:
                        key = reader.getValue();
                        break;
                    case 1:
                        value = reader.getValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    
    /**
     * Index 0 is key and index 1 is val, matching the case labels above.
     */
    private static final NameIndex attributeNames = new NameIndex("key", "val");
  
    
    public SmartTagProperty(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    
    
    public SmartTagProperty() {
        super();
        this.initialize();
    }


    @Override
    protected void setDefaults() {
    }


    @Override
    protected void initDelegates() {
    }


    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String name) {
        resolver.addRelationship(prefix, name, null);
        // Both attributes are set on every call, key before val, even when they were never parsed.
        resolver.setAttributeValue("key", key);
        resolver.setAttributeValue("val", value);
        resolver.writeEndElement();
    }
}
