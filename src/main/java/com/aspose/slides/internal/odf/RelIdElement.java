/*
 * Holds a relationship id taken from an r:id attribute and writes it back as r:id. readElement
 * gives the attribute list to readAttributes, then skips all child content until this element's
 * own end tag. When writing, the relationships namespace is declared under the prefix r if the
 * resolver cannot already resolve it, and only then is r:id set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelIdElement extends BaseElement {
    /**
     * Null unless an r:id attribute was read; initFields does not assign it.
     */
    private String relId;

    private static final NameIndex relIdAttributes;

    public abstract static class RelIdDelegate extends ConversionBase {
    }

    public abstract static class RelIdHandler extends ConversionBase {

        public abstract void handle(final RelIdElement element);
    }

    @Override
    protected void readElement(final XmlReader reader) {
        final String localName = reader.getLocalName();
        readAttributes(reader);
        final boolean closed = reader.isEmptyElement();
        if (closed) {
            return;
        }
        // After a skipped child the reader already stands on the next node, so no read is needed.
        for (boolean readNext = false; ((readNext) && (!reader.isEof())) || reader.read(); ) {
            readNext = false;
            switch (reader.getNodeType()) {
                // Node type 1 is an element start; with no matching case, every child element is
                // skipped whole.
                case 1:
                    switch (relIdAttributes.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            readNext = true;
                            break;
                    }
                    break;
                // Node type 15 is an end tag; only the one named like this element ends the read.
                case 15:
                    if (StringUtil.areEqual(reader.getLocalName(), localName)) {
                        return;
                    }
                    break;
            }
        }
    }

    private void readAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations and are not matched.
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean processed = true;
                // An attribute literally named r:id matches here; the same attribute written under
                // another prefix can only match through the retry below.
                switch (relIdAttributes.indexOf(reader
                        .getName())) {
                    case 0:
                        relId = reader.getValue();
                        break;
                    default:
                        processed = false;
                        break;
                }
                // Retry with the resolved attribute name when the qualified name is not known.
                if (!processed) {
                    switch (relIdAttributes.indexOf(resolveName(reader))) {
                        case 0:
                            relId = reader.getValue();
                            break;
                    }
                }
            }

        }
        // Moving back to the element node lets readElement ask isEmptyElement of the element
        // instead of its last attribute.
        reader.moveToElement();
    }

    public RelIdElement(final XmlReader reader) {
        readFrom(reader);
    }

    public RelIdElement() {
        initialize();
    }

    @Override
    protected void initFields() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void clearState() {
    }

    @Override
    public void writeElement(final String prefix, final RelationshipUriResolver resolver, final String shortName) {
        resolver.addRelationship(prefix, shortName, null);

        // A null result is taken to mean the relationships namespace has no prefix in scope yet,
        // so xmlns:r is declared before the r:id attribute that depends on it.
        String officeRelNamespace = resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (officeRelNamespace == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", relId);

        resolver.writeEndElement();
    }

    static {
        // The index stores the qualified form r:id, not a bare local name, so the first lookup in
        // readAttributes compares against the prefixed name.
        relIdAttributes = new NameIndex("r:id");
    }
}
