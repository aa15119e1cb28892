/*
 * Parses and writes a shape element: a modelId attribute plus the children nvSpPr, spPr, style,
 * txBody, txXfrm and extLst. parseContent reads attributes first, then walks child elements and
 * stores each in its own field. writeXml emits them in the fixed elementNames order, whatever
 * order they were read in. The initialize path creates only nvSpPr and spPr, which are written
 * without null checks; the other four are omitted while null. initDelegates builds callbacks that
 * route into the private create and set methods, and each factory refuses a second instance.
 */
package com.aspose.slides.internal.odf;

public class ShapeParser2 extends ElementDataBase {
    private String modelId;
    private NvSpPrParser nvSpPrParser;
    private ShapePropertiesElementData spPrParser;
    private ChildElementsData styleParser;
    private TextBodyElement txBodyParser;
    private ElementAttributesData txXfrmParser;
    private OfficeArtExtensionList extLstParser;

    @Override
    protected void parseContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String endElement = reader.getLocalName();
        // Attributes must be read before the emptiness check, because a self-closing shape can
        // still carry modelId.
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
                // Indexes match elementNames: 0 nvSpPr, 1 spPr, 2 style, 3 txBody, 4 txXfrm, 5
                // extLst. Index 6 is the attribute name modelId and has no case here, so a child
                // named modelId is skipped like any unknown one. A repeated child overwrites its
                // field.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        nvSpPrParser = new NvSpPrParser(reader);
                        break;
                    case 1:
                        spPrParser = new ShapePropertiesElementData(reader);
                        break;
                    case 2:
                        styleParser = new ChildElementsData(reader);
                        break;
                    case 3:
                        txBodyParser = new TextBodyElement(reader);
                        break;
                    case 4:
                        txXfrmParser = new ElementAttributesData(reader);
                        break;
                    case 5:
                        extLstParser = new OfficeArtExtensionList(reader);
                        break;
                    // reader.skip() leaves the reader on the node after the unknown subtree, so
                    // the flag tells the loop condition not to call read() again on the next pass.
                    default:
                        reader.skip();
                        ignoreRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Walks each attribute of the element once; the reader stays on an attribute until
        // moveToElement at the end.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry the xmlns prefix and are not data for this shape, so
            // they are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // Records whether the plain name hit a known entry; only misses try the second lookup.
            java.lang.Object matched = true;
            // The same NameIndex serves both elements and attributes, and only index 6, "modelId",
            // is handled here. An attribute whose plain name equals a child name such as "spPr"
            // lands on index 1, falls to default and counts as a miss.
            switch (elementNames.indexOf(reader.getName())) {
                case 6:
                    modelId = reader.getValue();
                    break;
                default:
                    matched = false;
                    break;
            }

            // Fall back to the resolved attribute name when the plain name is unknown.
            if (!((Boolean) matched).booleanValue()) {
                // Retries with resolveName(reader), and a match at index 6 stores the value, so
                // modelId is taken under either its plain or its resolved name. If both forms
                // appear, the later attribute wins.
                switch (elementNames.indexOf(resolveName(reader))) {
                    case 6:
                        modelId = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        // Moves the reader back from the last attribute to the element node, so the emptiness
        // check and child reading in parseContent start from the element itself.
        reader.moveToElement();
    }

    private ChildElementsData.AddChildElementDelegate addStyleDelegate;
    private ChildElementsData.StyleSetter setStyleDelegate;
    private TextBodyElement.BodyFactory addTxBodyDelegate;
    private TextBodyElement.BodySetter setTxBodyDelegate;
    private ElementAttributesData.XfrmAdder addTxXfrmDelegate;
    private ElementAttributesData.SetElementAttributesDelegate setTxXfrmDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    public ShapeParser2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ShapeParser2() {
        initialize();
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void initDelegates() {
        addStyleDelegate = new ChildElementsData.AddChildElementDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.AddStyleInternal()";
            }

            @Override
            public ChildElementsData get() {
                return createStyle();
            }
        };
        setStyleDelegate = new ChildElementsData.StyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
            }
        };
        addTxBodyDelegate = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.AddTxBodyInternal()";
            }

            @Override
            public TextBodyElement create() {
                return createTxBody();
            }
        };
        setTxBodyDelegate = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.SetTxBodyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement txBody) {
                setTxBody(txBody);
            }
        };
        addTxXfrmDelegate = new ElementAttributesData.XfrmAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.AddTxXfrmInternal()";
            }

            @Override
            public ElementAttributesData create() {
                return createTxXfrm();
            }
        };
        setTxXfrmDelegate = new ElementAttributesData.SetElementAttributesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.SetTxXfrmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData)";
            }

            @Override
            public void apply(ElementAttributesData txXfrm) {
                setTxXfrm(txXfrm);
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return createExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_ShapeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase extLst) {
                setExtLst(extLst);
            }
        };
    }

    @Override
    protected void createChildren() {
        nvSpPrParser = new NvSpPrParser();
        spPrParser = new ShapePropertiesElementData();
    }

    private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex(
            "nvSpPr", "spPr", "style", "txBody", "txXfrm", "extLst", "modelId");

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String parameters) {
        writer.addRelationship(prefix, parameters, null);
        // modelId is written as an attribute before any child is opened, since attributes must
        // precede child content.
        writer.setAttributeValue("modelId", modelId);
        // nvSpPr and spPr have no null checks, so both must be set before writing; the no-argument
        // constructor path provides them through createChildren.
        nvSpPrParser.writeXml("dsp", writer, "nvSpPr");
        spPrParser.writeXml("dsp", writer, "spPr");
        if (styleParser != null) {
            styleParser.writeXml("dsp", writer, "style");
        }

        if (txBodyParser != null) {
            txBodyParser.writeXml("dsp", writer, "txBody");
        }

        if (txXfrmParser != null) {
            txXfrmParser.writeXml("dsp", writer, "txXfrm");
        }

        if (extLstParser != null) {
            extLstParser.writeXml("dsp", writer, "extLst");
        }

        writer.endElement();
    }

    @Override
    public ChildElementsData.AddChildElementDelegate getAddChildElementDelegate() {
        return addStyleDelegate;
    }

    /**
     * Factory behind addStyleDelegate: it creates, stores and returns an empty style, so the
     * caller fills the same instance writeXml emits. Example: the first call returns a new object;
     * a second call, with styleParser already set, throws "Only one <style> element can be
     * added.". createTxBody, createTxXfrm and createExtLst below apply the same one-instance rule
     * to their own fields.
     */
    private ChildElementsData createStyle() {
        if (styleParser != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
        }

        styleParser = new ChildElementsData();
        return styleParser;
    }

    @Override
    public TextBodyElement.BodyFactory getAddChildListDelegate() {
        return addTxBodyDelegate;
    }

    private TextBodyElement createTxBody() {
        if (txBodyParser != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <txBody> element can be added.");
        }

        txBodyParser = new TextBodyElement();
        return txBodyParser;
    }

    /**
     * Setters accept the supplied object as it is and replace any earlier one, unlike the
     * factories, which reject a second instance.
     */
    private void setTxBody(TextBodyElement txBody) {
        this.txBodyParser = txBody;
    }

    @Override
    public ElementAttributesData.SetElementAttributesDelegate getSetAttributesDelegate() {
        return setTxXfrmDelegate;
    }

    private ElementAttributesData createTxXfrm() {
        if (txXfrmParser != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <txXfrm> element can be added.");
        }

        txXfrmParser = new ElementAttributesData();
        return txXfrmParser;
    }

    private void setTxXfrm(ElementAttributesData txXfrm) {
        this.txXfrmParser = txXfrm;
    }

    @Override
    public ExtensionListBase.ExtLstSetter2 getSetChildLinkDelegate() {
        return setExtLstDelegate;
    }

    private ExtensionListBase createExtLst() {
        if (extLstParser != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLstParser = new OfficeArtExtensionList();
        return extLstParser;
    }

    private void setExtLst(ExtensionListBase extLst) {
        // The cast requires the supplied list to be an OfficeArtExtensionList; any other
        // ExtensionListBase subtype fails with ClassCastException.
        extLstParser = (OfficeArtExtensionList) extLst;
    }

    /**
     * Reads and writes through the modelId field, the same value parsed from and written to the
     * modelId attribute.
     */
    @Override
    public String getAltText() {
        return modelId;
    }

    @Override
    public void setAltText(String value) {
        modelId = value;
    }

    @Override
    public GeometryDefaults getFinalChild() {
        return nvSpPrParser;
    }

    @Override
    public ShapePropertiesElementData getChildDelegate() {
        return spPrParser;
    }

    @Override
    public ChildElementsData getChildElements() {
        return styleParser;
    }

    @Override
    public TextBodyElement getChildList() {
        return txBodyParser;
    }

    @Override
    public ElementAttributesData getAttributes() {
        return txXfrmParser;
    }

    @Override
    public ExtensionListBase getSetChildDelegate() {
        return extLstParser;
    }
}
