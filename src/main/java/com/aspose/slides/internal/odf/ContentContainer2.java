/*
 * Handles an ODF element that keeps no attributes or content of its own: reading consumes the
 * element and discards everything inside it, and writing produces an empty element. readContent
 * skips each nested element with its subtree and ignores text until the end tag matching the
 * starting name. The nested EndPart and StartPart types declare no members here.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ContentContainer2 extends ElementBase {
    private static final NameIndex elementKeys = new NameIndex("");

    // node types: 1 element, 15 end element
    @Override
    protected void readContent(XmlReader xmlReader) {
        // Read before readAttributes so the end-tag test compares against the element's own name.
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }

        boolean voidCall = false;
        // After skip() the reader already sits on the next node, so voidCall lets the loop process
        // it without a read() that would pass over it.
        while (voidCall && !xmlReader.isEof() || xmlReader.read()) {
            if (xmlReader.getNodeType() == 15 && StringUtil.areEqual(xmlReader.getName(), qname)) {
                break;
            }

            voidCall = false;
            if (xmlReader.getNodeType() == 1) {
                // elementKeys holds a single empty string and the switch has only a default, so
                // every child element is skipped whatever its name, while text and other
                // non-element nodes are simply dropped.
                switch (elementKeys.indexOf(xmlReader.getName())) {
                    default:
                        xmlReader.skip();
                        voidCall = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    public ContentContainer2(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public ContentContainer2() {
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
    public void writeXml(String name, RelationshipUriResolver xmlWriter, String id) {
        // Only the relationship for name and id is added before ending the element, since no
        // attributes or text are kept.
        xmlWriter.addRelationship(name, id, null);
        xmlWriter.endElement();
    }

    public abstract static class EndPart extends ConversionBase {
    }

    public abstract static class StartPart extends ConversionBase {
    }
}
