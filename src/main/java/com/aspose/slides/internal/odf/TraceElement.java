/*
 * Models a trace element that carries four string attributes, xml:id, traceDataRef, from and to,
 * and keeps no children. readContent reads the attributes through parseAttributes and then skips
 * every child element. writeXml writes back each attribute that is non-null and closes the
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TraceElement extends ElementBase {

    private String xmlId;
    private String traceDataRef;
    private String from;
    private String to;


    /**
     * These entries are matched against attribute names, so the first one carries its xml prefix.
     * Indexes 0 to 3 map to xmlId, traceDataRef, from and to.
     */
    private static final NameIndex attributeNames = new NameIndex(
            "xml:id",
            "traceDataRef",
            "from",
            "to");

    @Override
    protected void readContent(XmlReader xrd) {
        int depth = 0;
        String endName = xrd.getLocalName();
        parseAttributes(xrd);
        if (xrd.isEmptyElement()) return;
        // after a skipped child the reader already stands on the next node, so no read is needed
        while ((depth != 0 && !xrd.isEof() || xrd.read())
                && (xrd.getNodeType() != 15 || !StringUtil.areEqual(xrd.getLocalName(), endName))) {
            depth = 0;
            if (xrd.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped and its
                // content is discarded.
                switch (attributeNames.indexOf(xrd.getLocalName())) {
                    default:
                        xrd.skip();
                        depth = 1;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xrd) {
        // Attributes with the xmlns prefix are passed over. The qualified name from getName is
        // tried first; if it matches none, resolveName(xrd) is tried, and a name matching neither
        // is ignored. Example: an attribute written as xml:id matches index 0 on the first try and
        // sets xmlId.
        while (xrd.moveToNextAttribute()) {
            if ("xmlns".equals(xrd.getPrefix()))
                continue;
            boolean known = true;
            switch (attributeNames.indexOf(xrd.getName())) {
                case 0:
                    xmlId = xrd.getValue();
                    break;
                case 1:
                    traceDataRef = xrd.getValue();
                    break;
                case 2:
                    from = xrd.getValue();
                    break;
                case 3:
                    to = xrd.getValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                switch (attributeNames.indexOf(resolveName(xrd))) {
                    case 0:
                        xmlId = xrd.getValue();
                        break;
                    case 1:
                        traceDataRef = xrd.getValue();
                        break;
                    case 2:
                        from = xrd.getValue();
                        break;
                    case 3:
                        to = xrd.getValue();
                        break;
                }
            }
        }
        // Moves back to the element node, so the isEmptyElement check in readContent applies to
        // the element rather than the last attribute visited.
        xrd.moveToElement();
    }

    public TraceElement(XmlReader xrd) {
        readFrom(xrd);
    }

    public TraceElement() {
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
    public void writeXml(String localName, RelationshipUriResolver xrd, String uri) {
        // Each attribute is written only when non-null, so an attribute absent on read stays
        // absent on write.
        xrd.addRelationship(localName, uri, null);
        if (xmlId != null)
            xrd.setAttributeValue("xml:id", xmlId);
        if (traceDataRef != null)
            xrd.setAttributeValue("traceDataRef", traceDataRef);
        if (from != null)
            xrd.setAttributeValue("from", from);
        if (to != null)
            xrd.setAttributeValue("to", to);
        xrd.endElement();
    }

    /**
     * Declares applyTo for subclasses that act on a TraceElement; this class neither creates nor
     * calls one.
     */
    public static abstract class TraceSetter extends ConversionBase {
        public abstract void applyTo(TraceElement element);
    }

    abstract public static class TraceAdder extends ConversionBase {
    }
}
