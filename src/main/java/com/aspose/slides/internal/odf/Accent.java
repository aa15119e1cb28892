/*
 * Models an accent element with an optional accPr properties child and an e argument child. It is
 * read from an XmlReader and written back through a RelationshipUriResolver. readContent walks the
 * direct children, builds an AccPrElement or OMathArgElement for the two known names, and skips
 * any other element. writeXml emits the children in the fixed order accPr then e. accPrSetter is
 * how outside code replaces accPr, since setAccPr is private.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Accent extends ElementBase {

    private AccPrElement accPr;
    private OMathArgElement element;
    private AccPrElement.AddDelegate accPrAdder;
    private AccPrElement.SetDelegate accPrSetter;

    /**
     * Position in this list is the switch case in readContent: accPr is 0 and e is 1, so
     * reordering the names changes which child each case builds.
     */
    private static final NameIndex childNames = new NameIndex(
            "accPr",
            "e");

    @Override
    protected void readContent(XmlReader xrd) {
        int depth = 0;
        // Captured before reading starts, so the loop stops only at a node of type 15 that carries
        // this same name.
        String endName = xrd.getLocalName();
        parseAttributes(xrd);
        // A self-closed element has no children to walk, so accPr stays null and element keeps
        // whatever value it already had.
        if (xrd.isEmptyElement()) return;
        // after a skipped child the reader already stands on the next node, so no read is needed
        while ((depth != 0 && !xrd.isEof() || xrd.read())
                && (xrd.getNodeType() != 15 || !StringUtil.areEqual(xrd.getLocalName(), endName))) {
            depth = 0;
            if (xrd.getNodeType() == 1) {
                switch (childNames.indexOf(xrd.getLocalName())) {
                    case 0:
                        accPr = new AccPrElement(xrd);
                        break;
                    case 1:
                        // A repeated e child replaces the earlier one, so only the last is kept.
                        element = new OMathArgElement(xrd);
                        break;
                    default:
                        xrd.skip();
                        depth = 1;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xrd) {
    }

    public Accent(XmlReader xrd) {
        readFrom(xrd);
    }

    public Accent() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        accPrAdder = new AccPrElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccElementData.AddAccPrInternal()";
            }

        };

        accPrSetter = new AccPrElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccElementData.SetAccPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccPrElementData)";
            }

            @Override
            public void applyTo(AccPrElement element) {
                setAccPr(element);
            }
        };

    }

    @Override
    protected void createChildren() {
        element = new OMathArgElement();
    }

    @Override
    public void writeXml(String localName, RelationshipUriResolver xrd, String uri) {
        // Callers pass the prefix as localName and the element name as uri, as in
        // accPr.writeXml("m", xrd, "accPr") below.
        xrd.addRelationship(localName, uri, null);
        // accPr is optional and is left out when null. element is written without a null check, so
        // it must be set before writeXml; outside reading, createChildren sets it.
        if (accPr != null)
            accPr.writeXml("m", xrd, "accPr");
        element.writeXml("m", xrd, "e");
        xrd.endElement();
    }


    public final AccPrElement.SetDelegate getAccPrSetter() {
        return this.accPrSetter;
    }

    private void setAccPr(AccPrElement value) {
        this.accPr = value;
    }

    public final AccPrElement getAccPr() {
        return this.accPr;
    }

    public final OMathArgElement getElement() {
        return this.element;
    }
}
