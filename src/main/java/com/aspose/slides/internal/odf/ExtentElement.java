package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// 
/// Reads and writes an element with size, height, width and units attributes.
///
public class ExtentElement extends ElementBase {
    private String size;

    private String height;

    private String width;

    private String units;

    /**
     * The same index serves attribute lookup and child lookup; no child name maps to a case, so
     * every child element is skipped.
     */
    private static final NameIndex attributeIndex = new NameIndex("size", "height", "width", "units");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipped = false;
        // After skip() the reader may already sit on the next node; in that case it is handled
        // without a readNext that would pass over it.
        while (skipped || reader.readNext()) {
            skipped = false;
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringUtil.equalsName(reader.getLocalName(),
                    startName)) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            // There is no known child element, so the whole content is skipped and only attributes
            // are kept.
            switch (attributeIndex.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    skipped = true;
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        // Namespace declarations are not data attributes and are passed over.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean found = true;

            // First try the bare local name; if it does not match, retry with the name resolveName
            // gives, so prefixed forms are accepted too. Attributes matching neither are dropped.
            switch (attributeIndex.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    this.size = reader.getValue();
                    break;
                case 1:
                    this.height = reader.getValue();
                    break;
                case 2:
                    this.width = reader.getValue();
                    break;
                case 3:
                    this.units = reader.getValue();
                    break;
                default:
                    found = false;
                    break;
            }

            if (!found) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 0:
                        this.size = reader.getValue();
                        break;
                    case 1:
                        this.height = reader.getValue();
                        break;
                    case 2:
                        this.width = reader.getValue();
                        break;
                    case 3:
                        this.units = reader.getValue();
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element so readContent can test
        // isEmptyElement and read children.
        reader.moveToElement();
    }

    /// 
    /// Creates a new instance of this class by parsing the OOXML definition.
    /// <p>
    /// 
    /// <param name="r">XmlReader positioned on the element.</param>
    public ExtentElement(XmlReader r) {
        this.readFrom(r);
    }

    /// 
    /// Creates a new instance of this class and pre-initializes it.
    public ExtentElement() {
        initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        // Only attributes that were read or set are written; a null value leaves the attribute
        // out.
        if (this.size != null)
            writer.setAttributeValue("size", this.size);
        if (this.height != null)
            writer.setAttributeValue("height", this.height);
        if (this.width != null)
            writer.setAttributeValue("width", this.width);
        if (this.units != null)
            writer.setAttributeValue("units", this.units);
        writer.endElement();
    }

    /// 
    /// Gets or sets the value of the "size" attribute.
    public final String getSize() {
        return size;
    }

    public final void setSize(String value) {
        size = value;
    }

    /// 
    /// Gets or sets the value of the "height" attribute.
    public final String getHeight() {
        return height;
    }

    public final void setHeight(String value) {
        height = value;
    }

    /// 
    /// Gets or sets the value of the "width" attribute.
    public final String getWidth() {
        return width;
    }

    public final void setWidth(String value) {
        width = value;
    }

    /// 
    /// Gets or sets the value of the "units" attribute.
    public final String getUnits() {
        return units;
    }

    public final void setUnits(String value) {
        units = value;
    }

    /// 
    /// Represents a callback which can visit this element class.
    /// <p>
    /// 
    /// <param name="target">Target object that implements handling this visitor delegate.</param>
    public abstract static class Visitor extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void visit(ExtentElement target);
    }

    /// 
    /// Delegate type associated with ExtentElement.
    public abstract static class Callback extends com.aspose.slides.ms.System.ConversionBase {
    }
}
