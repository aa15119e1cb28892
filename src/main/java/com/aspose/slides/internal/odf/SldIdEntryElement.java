/*
 * Holds one slide id and reads and writes it as the id attribute of a single element. readContent
 * takes the attribute through readAttributes and skips any child elements up to the matching end
 * tag. The id is kept in a long, so the full unsigned 32-bit range fits without becoming negative.
 * writeXml always writes the id through formatUInt32.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SldIdEntryElement extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Taken before the attributes are read, since the loop below ends only on an end tag with
        // this local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknown = false;
        // after skip() the reader already stands on the next node, so it is not read again
        while (((unknown) && !(reader.isEof())) || (reader.read())) {
            unknown = false;
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                    break;
            } else if (reader.getNodeType() == 1) {
                String elementName = reader.getLocalName();
                switch (attrNames.indexOf(elementName)) {
                    default:
                        unknown = true;
                        reader.skip();
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped so they never reach the id lookup.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean _wasProcessed = true;
            attributeName = reader.getName();
            switch (attrNames.indexOf(attributeName)) {
                case 0:
                    // the id is an unsigned 32-bit value
                    this.slideId = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                default:
                    _wasProcessed = false;
                    break;
            }
            // When the raw qualified name does not match "id", the name from resolveName is tried;
            // if that also misses, the attribute is ignored.
            if (!(_wasProcessed)) {
                attributeName = this.resolveName(reader);
                switch (attrNames.indexOf(attributeName)) {
                    case 0:
                        this.slideId = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                }
            }
        }
        // Moves the reader back to the element, so readContent's isEmptyElement check is about the
        // element and not the last attribute.
        reader.moveToElement();
    }

    public SldIdEntryElement(XmlReader reader) {
        readFrom(reader);
    }
    /**
     * setDefaults sets nothing, so an instance built this way holds id 0 until setSlideId is
     * called.
     */
    public SldIdEntryElement() {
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
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(nsPrefix, name, null);
        // The attribute is always written, including the value 0 of an instance that was never
        // read.
        uriResolver.setAttributeValue("id", XmlNumberConverter.formatUInt32(this.slideId));
        uriResolver.closeElement();
    }

    private long slideId;

    public final long getSlideId() {
        return this.slideId;
    }
    /**
     * No range check is made here; the value is passed unchanged to formatUInt32 when writing.
     */
    public final void setSlideId(long value) {
        this.slideId = value;
    }

    /**
     * Index 0 is the only entry; readContent's child lookup has only a default branch, so any
     * child element is skipped.
     */
    private static final NameIndex attrNames = new NameIndex(
        "id"
    );

    public abstract static class SldIdFactory extends ConversionBase {
        public abstract SldIdEntryElement invoke();
    }

    public abstract static class SldIdAppender extends ConversionBase {
    }
}
