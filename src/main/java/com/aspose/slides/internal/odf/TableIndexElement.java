/*
 * Reads and writes an index element that has style, name and protection attributes and two
 * children, a source and a body. One NameIndex serves both roles: indices 0 and 1 are child local
 * names matched in readContent, and 2 to 5 are qualified attribute names matched in
 * parseAttributes. readContent hands the reader to the child constructors, which consume their own
 * subtrees, and skips any other child element. writeXml sets the attributes, then writes the
 * source and then the body.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableIndexElement extends BaseElement {
    private String styleName;
    private String name;
    /**
     * Three states: -1 is unset and not written, 1 is written as "true", and any other value as
     * "false".
     */
    private byte protectedFlag;
    private String protectionKey;
    private TableIndexSourceElement indexSource;
    private IndexBody indexBody;
    /**
     * Child element names and attribute names share this one table. Their indices never overlap,
     * which lets each switch ignore the other group.
     */
    private static final NameIndex attributes = new NameIndex("table-index-source", "index-body",
            "text:style-name", "text:name",
            "text:protected", "text:protection-key");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // Returns early for a self-closing element, leaving the children as they were before
        // reading.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Reset each pass, so only the node that follows a skip avoids an extra read.
            shouldSkipNextRead = false;

            if (reader.getNodeType() == 1) {
                // Matched by local name, so the prefix on a child tag makes no difference.
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    case 0:
                        // The child constructor reads its own subtree from the reader. The loop
                        // then carries on from wherever the child leaves the reader.
                        this.indexSource = new TableIndexSourceElement(reader);
                        break;
                    case 1:
                        this.indexBody = new IndexBody(reader);
                        break;
                    default:
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

            // Only indices 2 to 5 are attribute cases. A name that matches index 0 or 1 goes to
            // the default branch.
            switch (attributes.indexOf(prefixedAttrName)) {
                case 2:
                     styleName = reader.getValue();
                    break;
                case 3:
                     name = reader.getValue();
                    break;
                case 4:
                     protectedFlag = parseBoolean(reader.getValue());
                    break;
                case 5:
                     protectionKey = reader.getValue();
                    break;
                // Default case will be handled in the next switch after reading atribute by specified namespace

                default:
                    shouldSkipNextRead = false;
                    break;
            }

            if (shouldSkipNextRead)
                continue;

            String uri = resolveName(reader);

            switch (attributes.indexOf(uri)) {
                case 2:
                    styleName = reader.getValue();
                    break;
                case 3:
                    name = reader.getValue();
                    break;
                case 4:
                    protectedFlag = parseBoolean(reader.getValue());
                    break;
                case 5:
                    protectionKey = reader.getValue();
                    break;
                default:
                    break;
            }
        }

        // Returns the reader from the attributes to the element node before content reading
        // starts.
        reader.moveToElement();
    }

    public TableIndexElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TableIndexElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts as unset, so text:protected is written only after a value has been parsed or
        // assigned.
        protectedFlag = (byte)-1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Gives a default-built element an empty source and body, because writeXml calls writeXml
        // on both without a null check.
        this.indexSource = new TableIndexSourceElement();
        this.indexBody = new IndexBody();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        if (this.styleName != null)
            resolver.setAttributeValue("text:style-name", this.styleName);
        // Unlike the other attributes, text:name is set every time, whatever name holds.
        resolver.setAttributeValue("text:name", this.name);
        if (this.protectedFlag != -1)
            resolver.setAttributeValue("text:protected", this.protectedFlag == 1 ? "true" : "false");
        if (this.protectionKey != null)
            resolver.setAttributeValue("text:protection-key", this.protectionKey);
        // Children come after all attributes, source first, each under the "text" prefix.
        this.indexSource.writeXml("text", resolver, "table-index-source");
        this.indexBody.writeXml("text", resolver, "index-body");
        resolver.writeEndElement();
    }
}
