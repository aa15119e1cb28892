/*
 * Parses an element that holds an optional chr child and an optional ctrlPr child from an XML
 * reader, keeps each in a field, and writes them back out in that fixed order. The reader
 * constructor calls readFrom, which leads into parseContent. The no-argument constructor calls
 * initialize instead, and both children stay null there because createChildren creates nothing.
 * initDelegates builds named callback objects whose setter and factory route into setChrParser and
 * createCtrlPr, so outside code can fill an empty instance.
 */
package com.aspose.slides.internal.odf;

public class AccPrElement extends ElementBase {
    private CharValueElement chrParser;
    private ControlProperties ctrlPrParser;

    @Override
    protected void parseContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // The local name is captured before any read, because the loop below must recognise this
        // element's own closing tag after the reader has moved on.
        String endElement = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children and no closing tag, so both fields keep whatever they
        // already held.
        if (reader.isEmptyElement()) {
            return;
        }

        // This flag is set after reader.skip(), which already leaves the reader on the following
        // node. While it is true, the loop condition skips read() so that node is examined instead
        // of passed over. Example: for an unknown <x/> followed by <ctrlPr>, skip lands on
        // <ctrlPr>, the flag is true, and the next pass parses it directly.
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
                // Indexes follow the order in elementNames: 0 is chr and 1 is ctrlPr. A repeated
                // child overwrites its field, so the last one in the document wins, and unknown
                // names are skipped with their whole subtree.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        chrParser = new CharValueElement(reader);
                        break;
                    case 1:
                        ctrlPrParser = new ControlProperties(reader);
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

    private CharValueElement.Adder addChrDelegate;
    private CharValueElement.Setter setChrDelegate;
    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;

    public AccPrElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public AccPrElement() {
        initialize();
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void initDelegates() {
        addChrDelegate = new CharValueElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccPrElementData.AddChrInternal()";
            }
        };
        setChrDelegate = new CharValueElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccPrElementData.SetChrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CharElementData)";
            }

            @Override
            public void apply(CharValueElement chr) {
                setChrParser(chr);

            }
        };
        addCtrlPrDelegate = new ControlProperties.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccPrElementData.AddCtrlPrInternal()";
            }

            @Override
            public ControlProperties build() {
                return createCtrlPr();
            }
        };
        setCtrlPrDelegate = new ControlProperties.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_AccPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex(
            "chr", "ctrlPr");

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer,
                         String parameters) {
        // Opens the output element, paired with writer.endElement() below; the children are nested
        // between the two calls.
        writer.addRelationship(prefix, parameters, null);
        // Null children are omitted, and the "m" prefix is used whatever prefix was passed for
        // this element.
        if (chrParser != null) {
            chrParser.writeXml("m", writer, "chr");
        }

        if (ctrlPrParser != null) {
            ctrlPrParser.writeXml("m", writer, "ctrlPr");
        }

        writer.endElement();
    }

    public final CharValueElement.Setter getSetChrDelegate() {
        return setChrDelegate;
    }

    private void setChrParser(CharValueElement chrParser) {
        this.chrParser = chrParser;
    }

    public final ControlProperties.Adder getAddCtrlPrDelegate() {
        return addCtrlPrDelegate;
    }

    /**
     * Factory behind addCtrlPrDelegate: it creates and stores an empty ctrlPr and returns that
     * same instance, so the caller fills the object that writeXml later emits. A second call
     * throws, because only one ctrlPr may exist.
     */
    private ControlProperties createCtrlPr() {
        if (ctrlPrParser != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
        }

        ctrlPrParser = new ControlProperties();
        return ctrlPrParser;
    }

    public final CharValueElement getChrParser() {
        return chrParser;
    }

    public final ControlProperties getCtrlPrParser() {
        return ctrlPrParser;
    }


    public static abstract class AccentPrSetter extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void apply(AccPrElement accPr);
    }


    public static abstract class AccentPrAdder extends com.aspose.slides.ms.System.ConversionBase {
    }
}
