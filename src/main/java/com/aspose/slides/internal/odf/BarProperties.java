/*
 * Models a bar-properties element holding two optional children, pos and ctrlPr, parsed from an
 * XmlReader and written through a RelationshipUriResolver. readContent maps each child element
 * name through childNames to a builder and skips unknown elements. Outside code adds or replaces
 * children through the delegate objects made in initDelegates. ctrlPrAdder calls addCtrlPr, which
 * allows one ctrlPr, and posSetter calls the private setPos. writeXml writes only the children
 * that are set, pos before ctrlPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BarProperties extends ElementBase {

    private RequiredShortValElement pos;
    private ControlProperties ctrlPr;
    private RequiredShortValElement.ValueGetter posAdder;
    private RequiredShortValElement.ValueSetter posSetter;
    private ControlProperties.Adder ctrlPrAdder;
    private ControlProperties.Setter ctrlPrSetter;


    /**
     * Index 0 selects pos and index 1 selects ctrlPr in readContent's switch.
     */
    private static final NameIndex childNames = new NameIndex(
            "pos",
            "ctrlPr");

    @Override
    protected void readContent(XmlReader xrd) {
        int depth = 0;
        String endName = xrd.getLocalName();
        parseAttributes(xrd);
        // An empty element returns right after the attribute pass, leaving both children as they
        // were.
        if (xrd.isEmptyElement()) return;
        // after a skipped child the reader already stands on the next node, so no read is needed
        while ((depth != 0 && !xrd.isEof() || xrd.read())
                && (xrd.getNodeType() != 15 || !StringUtil.areEqual(xrd.getLocalName(), endName))) {
            // Reset on every pass, so only the iteration straight after a skip goes without a
            // read.
            depth = 0;
            if (xrd.getNodeType() == 1) {
                switch (childNames.indexOf(xrd.getLocalName())) {
                    case 0:
                        pos = new RequiredShortValElement(xrd);
                        break;
                    case 1:
                        // A second ctrlPr in the input overwrites the first, because the one-only
                        // check in addCtrlPr is not used while reading.
                        ctrlPr = new ControlProperties(xrd);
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

    public BarProperties(XmlReader xrd) {
        readFrom(xrd);
    }

    public BarProperties() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        posAdder = new RequiredShortValElement.ValueGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarPrElementData.AddPosInternal()";
            }

        };

        posSetter = new RequiredShortValElement.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarPrElementData.SetPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_TopBotElementData)";
            }

            @Override
            public void applyTo(RequiredShortValElement element) {
                setPos(element);
            }
        };

        ctrlPrAdder = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties build() {
                // Goes through addCtrlPr, so build throws on a second call for the same
                // BarProperties.
                return addCtrlPr();
            }
        };

        ctrlPrSetter = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }

        };

    }

    /**
     * Both children are optional, so nothing is created up front and writeXml checks each for
     * null.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localName, RelationshipUriResolver xrd, String uri) {
        xrd.addRelationship(localName, uri, null);
        if (pos != null)
            pos.writeXml("m", xrd, "pos");
        if (ctrlPr != null)
            ctrlPr.writeXml("m", xrd, "ctrlPr");
        xrd.endElement();
    }


    public final RequiredShortValElement.ValueSetter getPosSetter() {
        return this.posSetter;
    }

    private void setPos(RequiredShortValElement value) {
        this.pos = value;
    }

    public final ControlProperties.Adder getCtrlPrAdder() {
        return this.ctrlPrAdder;
    }

    private ControlProperties addCtrlPr() {
        // Example: a first build() stores a new empty ControlProperties in ctrlPr and returns it.
        // A second build() finds ctrlPr set and throws, leaving the first in place. The same throw
        // happens after a ctrlPr was read from XML.
        if (ctrlPr != null)
            throw new Exception("Only one <ctrlPr> element can be added.");
        ctrlPr = new ControlProperties();
        return ctrlPr;
    }

    public final RequiredShortValElement getPos() {
        return this.pos;
    }

    public final ControlProperties getCtrlPr() {
        return this.ctrlPr;
    }

    /**
     * Declares applyTo for subclasses that act on a BarProperties; nothing in this class creates
     * or calls one.
     */
    public static abstract class PosSetter extends ConversionBase {
        public abstract void applyTo(BarProperties element);
    }

    abstract public static class ElementAdder extends ConversionBase {
    }
}
