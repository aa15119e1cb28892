/*
 * Maps one draw element's attributes onto fields, reading them from an XmlReader and writing them
 * back through a RelationshipUriResolver. readContent records the element name, lets
 * parseAttributes fill fields by their position in ATTRIBUTE_NAMES, then walks past child nodes
 * until the matching end node. Values stay raw strings except draw:style, which StyleConverter
 * parses on read and formats on write. On write, null fields are left out, but draw:name and
 * draw:style are always passed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OpacityElement extends BaseElement {
    private String name;
    private String displayName;
    /**
     * Set to 0 by setDefaults; writeXml always formats it, so it is never left out.
     */
    private int style;
    private String width;
    private String height;
    private String angle;
    private String border; //optional
    private String start;
    private String end;

    // CLASS ATTRIBUTE TABLES
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("draw:name", "draw:display-name", "draw:style", "draw:cx", "draw:cy", "draw:angle", "draw:border", "draw:start", "draw:end");

    // CLASS ELEMENT TABLES
    // No static element tables.
    @Override
    protected void readContent(XmlReader reader) {
        boolean skipChildren;
        String endKey;

        // Captured before the attributes are visited so the loop below can stop at this element's
        // own end node.
        endKey = reader.getName();
        // ATTRIBUTES
        parseAttributes(reader);

        // A self-closing element has no end node, so reading on would consume nodes that belong to
        // the parent.
        if (reader.isEmptyElement()) {
            return;
        }

        skipChildren = false;
        // after a skip the reader already stands on the next node, so no further read is needed
        while ((skipChildren && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), endKey))) {
            skipChildren = false;

            // Only nodes of type 1 are acted on; every other node is passed over by the next read.
            if (reader.getNodeType() == 1) {
                // Every index falls to default, so each child element is skipped with its whole
                // subtree.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        skipChildren = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        int index;
        String key;
        boolean skipChildren;


        // Each attribute is matched by qualified name first and, failing that, by the name
        // resolveName gives back; names matching neither are ignored.
        while (reader.moveToNextAttribute()) {
            key = reader.getPrefix();

            // Namespace declarations carry no element data and are passed over before any lookup.
            if ("xmlns".equals(key)) {
                continue;
            }

            // Example: draw:cy sits at position 4 of ATTRIBUTE_NAMES, so case 4 stores its value
            // in height.
            index = ATTRIBUTE_NAMES.indexOf(reader.getQualifiedName());

            // Here skipChildren records whether the qualified name matched; default clears it to
            // trigger the second lookup.
            skipChildren = true;

            switch (index) {

                case 0:
                    this.name = reader.getValue();
                    break;

                case 1:
                    this.displayName = reader.getValue();
                    break;

                case 2:
                    this.style = StyleConverter.parse(reader.getValue());
                    break;

                case 3:
                    this.width = reader.getValue();
                    break;

                case 4:
                    this.height = reader.getValue();
                    break;

                case 5:
                    this.angle = reader.getValue();
                    break;

                case 6:
                    this.border = reader.getValue();
                    break;

                case 7:
                    this.start = reader.getValue();
                    break;

                case 8:
                    this.end = reader.getValue();
                    break;

                default:
                    skipChildren = false;
                    break;
            }

            if (!skipChildren) {
                // An index with no case leaves every field untouched.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {

                    case 0:
                        this.name = reader.getValue();
                        break;

                    case 1:
                        this.displayName = reader.getValue();
                        break;

                    case 2:
                        this.style = StyleConverter.parse(reader.getValue());
                        break;

                    case 3:
                        this.width = reader.getValue();
                        break;

                    case 4:
                        this.height = reader.getValue();
                        break;

                    case 5:
                        this.angle = reader.getValue();
                        break;

                    case 6:
                        this.border = reader.getValue();
                        break;

                    case 7:
                        this.start = reader.getValue();
                        break;

                    case 8:
                        this.end = reader.getValue();
                        break;

                }
            }
        }

        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check and read loop start from the element.
        reader.moveToElement();
    }

    public OpacityElement(XmlReader reader) {

        readFrom(reader);
    }

    public OpacityElement() {

        initialize();
    }

    @Override
    protected void setDefaults() {

        this.style = 0;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String name, RelationshipUriResolver writer, String alternateName) {

        // addRelationship comes first and endElement last; every attribute must be set between
        // these two calls.
        writer.addRelationship(name, alternateName, null);

        // Passed even when name is null, unlike the optional attributes below.
        writer.setAttributeValue("draw:name", this.name);

        if (this.displayName != null) {
            writer.setAttributeValue("draw:display-name", this.displayName);
        }
        writer.setAttributeValue("draw:style", StyleConverter.format(this.style));
        if (this.width != null) {
            writer.setAttributeValue("draw:cx", this.width);
        }
        if (this.height != null) {
            writer.setAttributeValue("draw:cy", this.height);
        }
        if (this.angle != null) {
            writer.setAttributeValue("draw:angle", this.angle);
        }
        if (this.border != null) {
            writer.setAttributeValue("draw:border", this.border);
        }
        if (this.start != null) {
            writer.setAttributeValue("draw:start", this.start);
        }
        if (this.end != null) {
            writer.setAttributeValue("draw:end", this.end);
        }

        writer.endElement();
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String Value) {
        this.name = Value;
    }


    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    public final void setStyle(int value) {
        this.style = value;
    }

    /**
     * start and end keep the raw draw:start and draw:end text, unparsed, exactly as writeXml hands
     * it on.
     */
    public final String getStart() {
        return start;
    }

    public final void setStart(String value) {
        start = value;
    }

    public final String getEnd() {
        return end;
    }

    public final void setEnd(String value) {
        end = value;
    }

}
