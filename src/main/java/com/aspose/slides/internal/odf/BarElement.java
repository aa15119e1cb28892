/*
 * Parses an element with an optional barPr child and an e child, stores them in fields, and writes
 * them back with barPr only when present but e every time. Reading goes through the reader
 * constructor into parseContent. The no-argument constructor goes through initialize, where
 * createChildren supplies an empty e while barPr stays null. The PosSetter delegate built in
 * initDelegates routes into setBarPr, so outside code can attach properties.
 */
package com.aspose.slides.internal.odf;

public class BarElement extends ElementBase {
    private BarProperties barPrParser;
    private OMathArgElement eParser;

    @Override
    protected void parseContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String endElement = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // After reader.skip() the reader already rests on the next node, so this flag makes the
        // next pass use that node without another read().
        java.lang.Object ignoreRead = false;
        // Walk the child elements until the closing tag of this element.
        while ((((Boolean) ignoreRead).booleanValue() && !reader.isEof())
                || (reader.read())) {
            ignoreRead = false;
            if (reader.getNodeType() == 15
                    && com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), endElement)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // Index 0 is barPr and 1 is e. A repeated child replaces the earlier one, and
                // other names are skipped with their subtree.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        barPrParser = new BarProperties(reader);
                        break;
                    case 1:
                        eParser = new OMathArgElement(reader);
                        break;
                    default:
                        reader.skip();
                        ignoreRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    private BarProperties.ElementAdder addBarPrDelegate;
    private BarProperties.PosSetter setBarPrDelegate;

    public BarElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public BarElement() {
        initialize();
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void initDelegates() {
        addBarPrDelegate = new BarProperties.ElementAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarElementData.AddBarPrInternal()";
            }
        };
        setBarPrDelegate = new BarProperties.PosSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarElementData.SetBarPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BarPrElementData)";
            }

            @Override
            public void applyTo(BarProperties barPr) {
                setBarPr(barPr);
            }
        };
    }

    @Override
    protected void createChildren() {
        eParser = new OMathArgElement();
    }

    private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex(
            "barPr", "e");

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String parameters) {
        writer.addRelationship(prefix, parameters, null);
        // barPr is optional and left out when null. e is written unconditionally, so it must be
        // set before writing.
        if (barPrParser != null) {
            barPrParser.writeXml("m", writer, "barPr");
        }

        eParser.writeXml("m", writer, "e");
        writer.endElement();
    }

    public final BarProperties.PosSetter getSetBarPrDelegate() {
        return setBarPrDelegate;
    }

    /**
     * Stores the instance passed to the setter delegate, replacing any barPr read earlier.
     */
    private void setBarPr(BarProperties barPr) {
        this.barPrParser = barPr;
    }

    public final BarProperties getBarPr() {
        return barPrParser;
    }

    public final OMathArgElement getE() {
        return eParser;
    }
}
