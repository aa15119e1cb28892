/*
 * Holds one int code that is read from and written to the "val" attribute of an element whose
 * content is otherwise ignored. The reader-taking constructor parses through the base readFrom,
 * which lands in readContent and readAttributes; the no-argument constructor calls initialize
 * instead. writeXml opens the element under the caller's prefix and name, writes val through
 * IntAttrConverter.toName and closes it. Because there is no guard, val is emitted on every write,
 * including the default 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class CodedValueElement extends ElementBase {

    public CodedValueElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public CodedValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Zero is the code written when nothing has replaced val through parsing or setVal.
        val = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String writerNS, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(writerNS, elementName, null);
        resolver.setAttributeValue("val", IntAttrConverter.toName(val));
        resolver.endElement();
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // skip stays true after xmlReader.skip(), so the next pass examines the node that skip()
        // left the reader on instead of reading past it.
        while (skip || xmlReader.readNext()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.isEqual(xmlReader.getName(), qname))
                break;

            if (xmlReader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element, even one named
                // val, is skipped with its subtree.
                switch (VAL_KEYS.indexOf(xmlReader.getName())) {
                    default:
                        xmlReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        // Each attribute is matched by local name first, and an "xmlns" declaration is passed
        // over; an unknown attribute leaves val unchanged.
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;

            boolean resolved = true;
            switch (VAL_KEYS.indexOf(xmlReader.getAttributeLocalName())) {
                case 0:
                    val = IntAttrConverter.toIndex(xmlReader.getAttributeValue());
                    break;
                default:
                    resolved = false;
            }

            // not matched by local name: retry with the name resolved by the base class
            if (!resolved) {
                switch (VAL_KEYS.indexOf(resolveName(xmlReader))) {
                    case 0:
                        val = IntAttrConverter.toIndex(xmlReader.getAttributeValue());
                        break;
                    default:
                }
            }
        }

        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement test and child loop start from the element itself.
        xmlReader.moveToElement();
    }

    public final void setVal(int value) {
        val = value;
    }

    private int val;

    private static final NameIndexMap VAL_KEYS = new NameIndexMap("val");
}
