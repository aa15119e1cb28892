/*
 * Holds a single unsigned 32-bit tab reference, read from and written to the text:tab-ref
 * attribute. readContent parses the attributes, then passes over all content: child elements are
 * skipped and text nodes are not kept. writeXml writes the attribute only when the value differs
 * from the all-ones default that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class TabRefElement extends BaseElement {
    /**
     * Kept in a long so the whole unsigned 32-bit range fits. Masking with 0xFFFFFFFFL keeps the
     * low 32 bits, so an int of -1 becomes 4294967295.
     */
    private long tabRef;
    /**
     * Only index 0 exists, so every case label in parseAttributes is 0.
     */
    private static final NameIndex attributes = new NameIndex("text:tab-ref");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // An empty element has no end node, so the loop must not start.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Cleared each time, so the no-read path applies only to the node directly after a
            // skip.
            shouldSkipNextRead = false;

            // Each child element is skipped. Nodes of other types fall through without being
            // stored.
            if (reader.getNodeType() == 1) {
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    default:
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Each attribute other than xmlns is matched by its qualified name, and if that fails, by the
     * name from resolveName. A later duplicate overwrites tabRef.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

            switch (attributes.indexOf(prefixedAttrName)) {
                case 0:
                     tabRef = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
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
                case 0:
                    tabRef =
                            XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                default:
                    break;
            }
        }

        // Puts the reader back on the element so readContent can check isEmptyElement.
        reader.moveToElement();
    }

    public TabRefElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TabRefElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // The all-ones value marks the reference as unset. writeXml omits the attribute for it, so
        // a parsed 4294967295 is also left out.
        this.tabRef = 0xFFFFFFFFL;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // Masks again before comparing, so only the low 32 bits decide whether text:tab-ref is
        // written.
        if ((this.tabRef & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolver.setAttributeValue("text:tab-ref",
                        XmlNumberConverter.uint32ToString(this.tabRef));
        resolver.writeEndElement();
    }
}
