/*
 * Holds a text path element's eight attributes, reads them from XML and writes them back.
 * readContent saves the element name, reads the attributes by local name and then by prefixed
 * name, and skips every child element, because the child switch has only a default case.
 * setDefaults sets the five on/off codes to 0, the value writeXml treats as unset. Strings are
 * written only when non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextPathElement extends ElementBase {
    private String id;
    private String style;
    private int on;
    private int fitShape;
    private int fitPath;
    private int trim;
    private int xScale;
    private String string;
    /**
     * Indices 0 to 7 are the case labels in readAttributes. The table holds only attribute names.
     */
    private static final NameIndex attributeTable = new NameIndex("id", "style", "on", "fitshape", "fitpath", "trim", "xscale", "string");

    @Override
    protected void readContent(XmlReader reader) {
        // Read before the reader moves onto the attributes, and later compared against end element
        // names to find this element's close.
        String startName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // True right after reader.skip(), which already leaves the reader on the next node, so
        // read() is not called again and no sibling is lost.
        boolean isContentProcessed = false;

        // Node type 1 is an element, 15 an end element; after a skip the reader already stands on the next node.
        while ((isContentProcessed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), startName))) {
            isContentProcessed = false;

            if (reader.getNodeType() == 1) {
                // The child switch has only a default case, so every child element, whatever its
                // name, is skipped along with its subtree.
                switch (attributeTable.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        isContentProcessed = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations with the xmlns prefix are passed over.
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean isAttributeProcessed = true;
                switch (attributeTable.indexOf(reader.getLocalName())) {
                    case 0:
                        this.id = reader.getValue();
                        break;
                    case 1:
                        this.style = reader.getValue();
                        break;
                    case 2:
                        this.on = OnOffConverter.parse(reader.getValue());
                        break;
                    case 3:
                        this.fitShape = OnOffConverter.parse(reader.getValue());
                        break;
                    case 4:
                        this.fitPath = OnOffConverter.parse(reader.getValue());
                        break;
                    case 5:
                        this.trim = OnOffConverter.parse(reader.getValue());
                        break;
                    case 6:
                        // xscale is parsed as an on/off value, like the other four flags.
                        this.xScale = OnOffConverter.parse(reader.getValue());
                        break;
                    case 7:
                        this.string = reader.getValue();
                        break;
                    default:
                        isAttributeProcessed = false;
                        break;
                }
                // Falls back to a lookup by the prefixed attribute name
                if (!isAttributeProcessed) {
                    switch (attributeTable.indexOf(getPrefixedName(reader))) {
                        case 0:
                            this.id = reader.getValue();
                            break;
                        case 1:
                            this.style = reader.getValue();
                            break;
                        case 2:
                            this.on = OnOffConverter.parse(reader.getValue());
                            break;
                        case 3:
                            this.fitShape = OnOffConverter.parse(reader.getValue());
                            break;
                        case 4:
                            this.fitPath = OnOffConverter.parse(reader.getValue());
                            break;
                        case 5:
                            this.trim = OnOffConverter.parse(reader.getValue());
                            break;
                        case 6:
                            this.xScale = OnOffConverter.parse(reader.getValue());
                            break;
                        case 7:
                            this.string = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Returns the reader from the attributes to the element node, so isEmptyElement in
        // readContent tests the element.
        reader.moveToElement();
    }

    public TextPathElement(XmlReader reader) {
        readFrom(reader);
    }

    public TextPathElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.on = 0;
        this.fitShape = 0;
        this.fitPath = 0;
        this.trim = 0;
        this.xScale = 0;
    }

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        // Starts the element with the given prefix and name. The matching writeEndElement closes
        // it after the attributes, since this element writes no children.
        writer.addRelationship(ns, name, null);

        if (this.id != null) {
            writer.setAttributeValue("id", this.id);
        }
        if (this.style != null) {
            writer.setAttributeValue("style", this.style);
        }
        // A flag that parsed to 0 is not written back.
        if (this.on != 0) {
            writer.setAttributeValue("on", OnOffConverter.format(this.on));
        }
        if (this.fitShape != 0) {
            writer.setAttributeValue("fitshape", OnOffConverter.format(this.fitShape));
        }
        if (this.fitPath != 0) {
            writer.setAttributeValue("fitpath", OnOffConverter.format(this.fitPath));
        }
        if (this.trim != 0) {
            writer.setAttributeValue("trim", OnOffConverter.format(this.trim));
        }
        if (this.xScale != 0) {
            writer.setAttributeValue("xscale", OnOffConverter.format(this.xScale));
        }
        if (this.string != null) {
            writer.setAttributeValue("string", this.string);
        }
        writer.writeEndElement();
    }
}
