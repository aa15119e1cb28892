/*
 * Holds the text of a ref attribute, reading it from an XmlReader and writing it back through a
 * RelationshipUriResolver. readElement passes the attributes to readAttributes, then consumes the
 * element's content up to its own end tag and skips every child element. The stored string is
 * exposed by getRef and written unchanged as the ref attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RefElement extends BaseElement {
    /**
     * Null until a ref attribute is read; initFields does not assign it.
     */
    private String ref;

    private static final NameIndex refAttributes;

    public abstract static class RefDelegate extends ConversionBase {
    }

    public abstract static class RefHandler extends ConversionBase {

        public abstract void handle(final RefElement elem);
    }

    @Override
    protected void readElement(final XmlReader reader) {
        // Captured before the attributes are visited so that the end-tag test can match this
        // element's closing tag.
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
                // Node type 1 is an element start; no name has a case here, so any child element
                // is skipped with its subtree.
                case 1:
                    switch (refAttributes.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            readNext = true;
                            break;
                    }
                    break;
                // Node type 15 is an end tag; reading ends at the one carrying this element's
                // local name.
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
            // Namespace declarations carry the xmlns prefix and are left out of attribute
            // matching.
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean processed = true;
                switch (refAttributes.indexOf(reader
                        .getName())) {
                    case 0:
                        ref = reader.getValue();
                        break;
                    default:
                        processed = false;
                        break;
                }
                // Retry with the resolved attribute name when the qualified name is not known.
                if (!processed) {
                    switch (refAttributes.indexOf(resolveName(reader))) {
                        case 0:
                            ref = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Returning to the element node makes the isEmptyElement check in readElement refer to the
        // element itself.
        reader.moveToElement();
    }

    public RefElement(final XmlReader reader) {
        readFrom(reader);
    }

    public RefElement() {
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

    public final String getRef() {
        return this.ref;
    }

    @Override
    public void writeElement(final String prefix, final RelationshipUriResolver resolver, final String shortName) {
        resolver.addRelationship(prefix, shortName, null);

        // The ref attribute is written on every call, after addRelationship and before
        // writeEndElement closes the element.
        resolver.setAttributeValue("ref", ref);

        resolver.writeEndElement();
    }

    static {
        refAttributes = new NameIndex("ref");
    }
}
