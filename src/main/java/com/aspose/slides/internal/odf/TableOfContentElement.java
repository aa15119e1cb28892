/*
 * Reads and writes a table-of-content element that has style, name and protection attributes and
 * two children, a TocSource and an IndexBody. The NameIndex holds the child local names at 0 and 1
 * and the qualified attribute names at 2 to 5. readContent fills the attributes, then lets each
 * known child constructor read its own subtree and skips any other element. writeXml sets the
 * attributes and then writes the source before the body.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableOfContentElement extends BaseElement {
    private String styleName;
    private String name;
    /**
     * Tri-state flag: -1 leaves text:protected unwritten, 1 gives "true", and any other value
     * gives "false".
     */
    private byte protectedFlag;
    private String protectionKey;
    private TocSource indexSource;
    /**
     * Both children are created empty by createChildren, or replaced by instances read from a
     * matching child element.
     */
    private IndexBody indexBody;
    /**
     * Sharing one table works because readContent uses only indices 0 and 1, and parseAttributes
     * uses only 2 to 5.
     */
    private static final NameIndex attributes = new NameIndex("table-of-content-source", "index-body",
            "text:style-name", "text:name",
            "text:protected", "text:protection-key");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has nothing inside, and no end node for the loop to stop on.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            // The loop ends only at a type-15 node whose local name equals the saved root name.
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Cleared every pass, so a skipped read applies only to the node right after a skip.
            shouldSkipNextRead = false;

            if (reader.getNodeType() == 1) {
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    case 0:
                        // TocSource consumes the source subtree from this reader. A repeated child
                        // replaces the earlier one.
                        this.indexSource = new TocSource(reader);
                        break;
                    case 1:
                        this.indexBody = new IndexBody(reader);
                        break;
                    default:
                        // Unknown children are skipped with their whole subtree. The flag stops
                        // the loop from reading past the node that follows.
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        // Each attribute other than xmlns is matched by its literal qualified name, and if that
        // fails, by the name from resolveName.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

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

            // The second lookup runs only for names that the first switch did not match.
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

        // Moves the reader back from the attributes to the element before content reading starts.
        reader.moveToElement();
    }

    public TableOfContentElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TableOfContentElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts unset, so that writeXml leaves out text:protected unless a value was set.
        protectedFlag = (byte)-1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Gives a default-built element an empty source and body, because writeXml writes both
        // without a null check.
        this.indexSource = new TocSource();
        this.indexBody = new IndexBody();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        if (this.styleName != null)
            resolver.setAttributeValue("text:style-name", this.styleName);
        // This attribute is set every time, whatever name holds, unlike the conditional ones
        // around it.
        resolver.setAttributeValue("text:name", this.name);
        if (this.protectedFlag != -1)
            resolver.setAttributeValue("text:protected", this.protectedFlag == 1 ? "true" : "false");
        if (this.protectionKey != null)
            resolver.setAttributeValue("text:protection-key", this.protectionKey);
        // Writes the source child and then the body child, both under the "text" prefix, after all
        // attributes are set.
        this.indexSource.writeXml("text", resolver, "table-of-content-source");
        this.indexBody.writeXml("text", resolver, "index-body");
        resolver.writeEndElement();
    }
}
