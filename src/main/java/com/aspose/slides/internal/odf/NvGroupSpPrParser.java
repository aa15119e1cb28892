/*
 * Parses and writes the non-visual group-shape block: a cNvPr child and a cNvGrpSpPr child, both
 * written without null checks. The no-argument constructor's initialize path fills both through
 * createChildren, and the reader constructor fills whichever ones parseContent meets. It defines
 * no delegates, so after construction the children are reached only through the two getters.
 */
package com.aspose.slides.internal.odf;

public class NvGroupSpPrParser extends GroupElementBase {
    private NonVisualDrawingProps cNvPrParser;
    private CNvGrpSpPrParser cNvGrpSpPrParser;

    @Override
    protected void parseContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String endElement = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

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
                // Index 0 is cNvPr and 1 is cNvGrpSpPr, and a duplicate child replaces the earlier
                // one. Any other child is skipped along with its content, and the flag is set so
                // the next pass does not read past the node where skip left the reader.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        cNvPrParser = new NonVisualDrawingProps(reader);
                        break;
                    case 1:
                        cNvGrpSpPrParser = new CNvGrpSpPrParser(reader);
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

    public NvGroupSpPrParser(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public NvGroupSpPrParser() {
        initialize();
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        cNvPrParser = new NonVisualDrawingProps();
        cNvGrpSpPrParser = new CNvGrpSpPrParser();
    }

    private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex(
            "cNvPr", "cNvGrpSpPr");

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String parameters) {
        // Both children are written with the "dsp" prefix in fixed order, between the opening call
        // and endElement.
        writer.addRelationship(prefix, parameters, null);
        cNvPrParser.writeXml("dsp", writer, "cNvPr");
        cNvGrpSpPrParser.writeXml("dsp", writer, "cNvGrpSpPr");
        writer.endElement();
    }

    @Override
    public NonVisualDrawingProps getCNvPr() {
        return cNvPrParser;
    }

    @Override
    public CNvGrpSpPrParser getCNvGrpSpPr() {
        return cNvGrpSpPrParser;
    }
}
