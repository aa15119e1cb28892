/*
 * Wraps exactly one cTn child, a TimeNodeBehavior, and has no attributes of its own. Reading
 * replaces that child whenever a cTn element appears and skips every other child element. Writing
 * opens the element, hands the child to TimeNodeBehavior.writeXml under the "p" prefix with the
 * name "cTn", and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class TimeNodeElement extends ElementBase {

    public TimeNodeElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public TimeNodeElement() {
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
        // Supplies a blank cTn, so writeXml, which calls ctn without a null check, has a node to
        // write.
        ctn = new TimeNodeBehavior();
    }

    @Override
    public void writeXml(String writerNS, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(writerNS, elementName, null);

        // ctn must be non-null here, because nothing guards this call.
        ctn.writeXml("p", resolver, "cTn");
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
        while (skip || xmlReader.readNext()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.isEqual(xmlReader.getName(), qname))
                break;

            if (xmlReader.getNodeType() == 1) {
                // Children are matched by local name, so a cTn under any prefix is accepted, and a
                // later cTn replaces an earlier one.
                switch (CTN_ATTRS.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        ctn = new TimeNodeBehavior(xmlReader);
                        break;
                    default:
                        xmlReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
    }

    public final TimeNodeBehavior getCtn() {
        return ctn;
    }

    private TimeNodeBehavior ctn;

    private static final NameIndexMap CTN_ATTRS = new NameIndexMap("cTn");
}
