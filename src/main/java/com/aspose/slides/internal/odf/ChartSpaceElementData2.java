/*
 * Reads a chart-space element's children from XML into one field per child, and writes them back
 * out as a `c`-prefixed element. `readContent` walks the child start tags and matches each name
 * against `childNames`. A known child is handed to its own parser; an unknown child is skipped.
 * Other code builds or changes children through adder and setter delegates: adders create a child
 * once and throw on a second call, while setters replace the child freely. `writeXml` declares
 * namespace prefixes on the resolver and then writes each present child in a fixed order, with
 * `chart` written unconditionally.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * A child that is absent in the source XML stays null in its field, and `writeXml` leaves it out,
 * so null in any field except `chart` means the element is not present.
 */
public class ChartSpaceElementData2 extends ElementBase {
    private BooleanElementData date1904;
    private StringAttribute lang;
    private BooleanElementData roundedCorners;
    private AlternateContentStyle style;

    private ClrMap clrMapOvr;


    private PivotSourceElementData pivotSource;

    private ProtectionElementData protection;

    private ChartElementParser chart;

    private ShapePropertiesElementData spPr;

    private TextBodyElement txPr;

    private ExternalDataElementData externalData;

    private PrintSettingsElementData printSettings;

    private RelIdElement3 userShapes;

    private ExtensionListElementData extLst;
    /**
     * Each child has an adder/setter pair. The adder calls the matching private add method and the
     * setter calls the matching private set method. All of them are created in `initDelegates` and
     * are null until that method has run.
     */
    private BooleanElementData.Getter date1904Adder;
    private BooleanElementData.Setter date1904Setter;
    private StringAttribute.Factory langAdder;
    private StringAttribute.Options langSetter;
    private BooleanElementData.Getter roundedCornersAdder;
    private BooleanElementData.Setter roundedCornersSetter;
    private AlternateContentStyle.AlternateContentFactory styleAdder;
    private AlternateContentStyle.AlternateContentBase styleSetter;
    private ClrMap.ClrMapProvider clrMapOvrAdder;
    private ClrMap.ClrMapSetter clrMapOvrSetter;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate pivotSourceAdder;
    private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate pivotSourceSetter;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate protectionAdder;
    private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate protectionSetter;


    private ShapePropertiesElementData.Getter spPrAdder;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private TextBodyElement.BodyFactory txPrAdder;
    private TextBodyElement.BodySetter txPrSetter;
    private ExternalDataElementData.AutoUpdateProvider externalDataAdder;
    private ExternalDataElementData.AutoUpdateSetter externalDataSetter;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate printSettingsAdder;
    private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate printSettingsSetter;
    private RelIdElement3.RelIdFactory userShapesAdder;
    private RelIdElement3.RelIdSetter userShapesSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * The position of each name here is the case number in `readContent`'s switch, so `chart` at
     * position 7 reaches case 7. Inserting or reordering a name shifts every case after it and
     * would route children to the wrong parser.
     */
    private static final NameIndex childNames = new NameIndex("date1904",
            "lang",
            "roundedCorners",
            "style",
            "clrMapOvr",
            "pivotSource",
            "protection",
            "chart",
            "spPr",
            "txPr",
            "externalData",
            "printSettings",
            "userShapes",
            "extLst");

    @Override
    protected void readContent(XmlReader reader) {

        // The element's own name is captured before the reader moves on. The loop needs it to
        // recognise the matching end tag, which is the only exit apart from end of input.
        String elementName = reader.getName();
        readAttributes(reader);
        // An empty tag such as `<chartSpace/>` has no children and no end tag. Entering the loop
        // would read past the element into its siblings, so the method returns with the reader
        // still on the start tag.
        if (reader.isEmptyElement()) {
            return;
        }


        // `flag` records that the last step already left the reader on the next node to look at.
        // When it is set, the loop condition tests that node instead of calling `moveNext`, which
        // would jump over it.
        boolean flag = false;
        // node type 15 is the end element, 1 a start element
        while ((flag && !reader.isEof() || reader.moveNext()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName))) {
            // `flag` is cleared on every pass, so only a case that actually leaves the reader
            // positioned after its child sets it again.
            flag = false;
            // Text, whitespace, comments and other non-element nodes are passed over without being
            // parsed.
            if (reader.getNodeType() != 1) {
                continue;
            }

            // If a child name appears twice, the second parse overwrites the field, so the last
            // occurrence wins. Any index outside 0–13 falls to the default branch.
            switch (childNames.indexOf(reader.getName())) {
                case 0:
                    date1904 = new BooleanElementData(reader);
                    break;
                case 1:
                    lang = new StringAttribute(reader);
                    break;
                case 2:
                    roundedCorners = new BooleanElementData(reader);
                    break;
                case 3:
                    style = new AlternateContentStyle(reader);
                    break;
                case 4:
                    clrMapOvr = new ClrMap(reader);
                    break;
                case 5:
                    // The pivot source, protection and print settings parsers, like `skip` below,
                    // are treated as leaving the reader on the following node. That is why they
                    // set `flag` and the other cases do not.
                    pivotSource = new PivotSourceElementData(reader);
                    flag = true;
                    break;
                case 6:
                    protection = new ProtectionElementData(reader);
                    flag = true;
                    break;
                case 7:
                    // The `chart` field is assigned here only when a `chart` child is present in
                    // the input.
                    chart = new ChartElementParser(reader);
                    break;
                case 8:
                    spPr = new ShapePropertiesElementData(reader);
                    break;
                case 9:
                    txPr = new TextBodyElement(reader);
                    break;
                case 10:
                    externalData = new ExternalDataElementData(reader);
                    break;
                case 11:
                    printSettings = new PrintSettingsElementData(reader);
                    flag = true;
                    break;
                case 12:
                    userShapes = new RelIdElement3(reader);
                    break;
                case 13:
                    extLst = new ExtensionListElementData(reader);
                    break;
                default:
                    // An unrecognised child is passed over with `skip` rather than parsed. It is
                    // not kept, so it will not appear in `writeXml` output.
                    reader.skip();
                    flag = true;
                    break;
            }
        }
    }

    /**
     * No attributes of the chart-space element are read, so any attributes on it are dropped when
     * the element is loaded.
     */
    private void readAttributes(XmlReader reader) {
    }


    /**
     * Builds the object from the element the reader is currently on. `readFrom` is inherited.
     */
    public ChartSpaceElementData2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty chart space for code that will fill it through the adders and setters.
     */
    public ChartSpaceElementData2() {
        initialize();
    }


    /**
     * No child has a default value, so nothing is set here. Children left null are omitted by
     * `writeXml`.
     */
    @Override
    protected void setDefaults() {


    }


    /**
     * Each delegate is an anonymous class that calls back into a private add or set method of this
     * same instance, so a delegate always acts on the object that created it. Each `getDelegateId`
     * returns a fixed identifier string for its delegate.
     */
    @Override
    protected void initDelegates() {
        date1904Adder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddDate1904Internal()";
            }


            @Override
            public BooleanElementData get() {
                // Delegates to `addDate1904`, so calling it when the child already exists throws
                // rather than replacing it.
                return addDate1904();
            }
        };
        date1904Setter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetDate1904Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }


            @Override
            public void apply(BooleanElementData value) {
                // Any value is stored as-is, null included; passing null removes the child from
                // later output.
                setDate1904(value);
            }
        };
        langAdder = new StringAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddLangInternal()";
            }


            @Override
            public StringAttribute create() {
                return addLang();
            }
        };
        langSetter = new StringAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetLangInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TextLanguageIDElementData)";
            }
        };
        roundedCornersAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddRoundedCornersInternal()";
            }


            @Override
            public BooleanElementData get() {
                return addRoundedCorners();
            }
        };
        roundedCornersSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetRoundedCornersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }


            @Override
            public void apply(BooleanElementData value) {
                setRoundedCorners(value);
            }
        };
        styleAdder = new AlternateContentStyle.AlternateContentFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddStyleInternal()";
            }


            @Override
            public AlternateContentStyle create() {
                return addStyle();
            }
        };
        styleSetter = new AlternateContentStyle.AlternateContentBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_cht_CT_StyleElementData)";
            }
        };
        clrMapOvrAdder = new ClrMap.ClrMapProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddClrMapOvrInternal()";
            }


            @Override
            public ClrMap get() {
                return addClrMapOvr();
            }
        };
        clrMapOvrSetter = new ClrMap.ClrMapSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetClrMapOvrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingElementData)";
            }
        };
        pivotSourceAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddPivotSourceInternal()";
            }
        };
        pivotSourceSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetPivotSourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
            }


            @Override
            public void apply(UnsupportedOuterXmlElementData value) {
                // `setPivotSource` casts to `PivotSourceElementData`, so passing any other
                // `UnsupportedOuterXmlElementData` subclass throws `ClassCastException`.
                setPivotSource(value);
            }
        };
        protectionAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddProtectionInternal()";
            }
        };
        protectionSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetProtectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
            }


            @Override
            public void apply(UnsupportedOuterXmlElementData value) {
                // As with pivot source, the value must be a `ProtectionElementData` or the cast in
                // `setProtection` fails.
                setProtection(value);
            }
        };
        spPrAdder = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddSpPrInternal()";
            }


            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }


            @Override
            public void apply(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };
        txPrAdder = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddTxPrInternal()";
            }


            @Override
            public TextBodyElement create() {
                return addTxPr();
            }
        };
        txPrSetter = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }


            @Override
            public void apply(TextBodyElement value) {
                setTxPr(value);
            }
        };
        externalDataAdder = new ExternalDataElementData.AutoUpdateProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddExternalDataInternal()";
            }


            @Override
            public ExternalDataElementData get() {
                return addExternalData();
            }
        };
        externalDataSetter = new ExternalDataElementData.AutoUpdateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetExternalDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ExternalDataElementData)";
            }


            @Override
            public void apply(ExternalDataElementData value) {
                setExternalData(value);
            }
        };
        printSettingsAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddPrintSettingsInternal()";
            }
        };
        printSettingsSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetPrintSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
            }


            @Override
            public void apply(UnsupportedOuterXmlElementData value) {
                // The value must be a `PrintSettingsElementData`, because `setPrintSettings` casts
                // it to that type.
                setPrintSettings(value);
            }
        };
        userShapesAdder = new RelIdElement3.RelIdFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddUserShapesInternal()";
            }


            @Override
            public RelIdElement3 create() {
                return addUserShapes();
            }
        };
        userShapesSetter = new RelIdElement3.RelIdSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetUserShapesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RelIdElementData)";
            }
        };
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddExtLstInternal()";
            }


            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }


            @Override
            public void apply(ExtensionListBase value) {
                // The value must be an `ExtensionListElementData`, because `setExtLst` casts it to
                // that type even though the parameter type is the wider `ExtensionListBase`.
                setExtLst(value);
            }
        };
    }


    /**
     * `chart` is the only child created up front, since `writeXml` writes it without checking for
     * null.
     */
    @Override
    protected void createChildren() {
        chart = new ChartElementParser();
    }


    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // The element is always opened with the `c` prefix and the chart namespace, whatever
        // `prefix` argument is passed.
        resolver.addRelationship("c", name, "http://schemas.openxmlformats.org/drawingml/2006/chart");

        // Each extra prefix (`a`, `r`, `m`, `w`, `wp`, `a14`) is declared only if the resolver
        // cannot already resolve its namespace. A namespace declared further out is therefore not
        // declared again on this element.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");

        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
            resolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");

        if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");

        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
            resolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");

        if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
            resolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");

        // Children are written in the same order as `childNames`, so the output order is fixed by
        // this sequence of blocks, not by the order in which children were read or added.
        if (date1904 != null)
            date1904.writeXml("c", resolver, "date1904");

        if (lang != null)
            lang.writeXml("c", resolver, "lang");

        if (roundedCorners != null)
            roundedCorners.writeXml("c", resolver, "roundedCorners");

        if (style != null)
            style.writeXml("c", resolver, "style");

        if (clrMapOvr != null)
            clrMapOvr.writeXml("c", resolver, "clrMapOvr");

        if (pivotSource != null)
            pivotSource.writeXml("c", resolver, "pivotSource");

        if (protection != null)
            protection.writeXml("c", resolver, "protection");

        // `chart` has no null check, unlike every other child; it is expected to have been created
        // by `createChildren` or by reading a `chart` child.
        chart.writeXml("c", resolver, "chart");

        if (spPr != null)
            spPr.writeXml("c", resolver, "spPr");

        if (txPr != null)
            txPr.writeXml("c", resolver, "txPr");

        if (externalData != null)
            externalData.writeXml("c", resolver, "externalData");

        if (printSettings != null)
            printSettings.writeXml("c", resolver, "printSettings");

        if (userShapes != null)
            userShapes.writeXml("c", resolver, "userShapes");

        if (extLst != null) {
            extLst.writeXml("c", resolver, "extLst");
        }
        // Ends the chart-space element after its last child. Writing anything for this element
        // after this call would fall outside it.
        resolver.finishElement();
    }

    /**
     * Returns the delegate built in `initDelegates`, or null if that has not run yet.
     */
    public final BooleanElementData.Getter getDate1904Adder() {
        return date1904Adder;
    }


    /**
     * Creates an empty child, stores it, and returns the same object, so whatever the caller sets
     * on it is what `writeXml` later writes. The duplicate check means that after loading XML that
     * already has `<date1904>`, the first call to this method throws.
     */
    private BooleanElementData addDate1904() {
        if (date1904 != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <date1904> element can be added.");

        date1904 = new BooleanElementData();

        return date1904;
    }

    /**
     * Unlike `addDate1904`, this method does not check for an existing child. It replaces whatever
     * is there, and null clears it.
     */
    private void setDate1904(BooleanElementData date1904) {

        this.date1904 = date1904;
    }

    public final StringAttribute.Factory getLangAdder() {
        return langAdder;
    }


    /**
     * Follows the same one-time rule as the other adders: a lang already read from XML makes this
     * throw.
     */
    private StringAttribute addLang() {
        if (lang != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <lang> element can be added.");

        lang = new StringAttribute();

        return lang;
    }


    public final BooleanElementData.Getter getRoundedCornersAdder() {
        return roundedCornersAdder;
    }


    /**
     * Throws if rounded corners is already present; otherwise the new empty child is both stored
     * and returned.
     */
    private BooleanElementData addRoundedCorners() {
        if (roundedCorners != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <roundedCorners> element can be added.");

        roundedCorners = new BooleanElementData();

        return roundedCorners;
    }

    /**
     * Replaces the child without a duplicate check; null drops it from output.
     */
    private void setRoundedCorners(BooleanElementData roundedCorners) {

        this.roundedCorners = roundedCorners;
    }


    public final AlternateContentStyle.AlternateContentFactory getStyleAdder() {
        return styleAdder;
    }


    /**
     * Creates and stores a fresh style child, or throws if one was already read or added.
     */
    private AlternateContentStyle addStyle() {
        if (style != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");

        style = new AlternateContentStyle();

        return style;
    }


    public final ClrMap.ClrMapProvider getClrMapOvrAdder() {
        return clrMapOvrAdder;
    }






    /**
     * Creates and stores an empty colour-map override, or throws if one is already present.
     */
    private ClrMap addClrMapOvr() {
        if (clrMapOvr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <clrMapOvr> element can be added.");

        clrMapOvr = new ClrMap();

        return clrMapOvr;
    }


    /**
     * Only a setter delegate is exposed for pivot source; there is no public accessor for its
     * adder.
     */
    public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getPivotSourceSetter() {
        return pivotSourceSetter;
    }


    /**
     * The cast requires a `PivotSourceElementData` value; null passes the cast and removes the
     * child.
     */
    private void setPivotSource(UnsupportedOuterXmlElementData value) {
        pivotSource = (PivotSourceElementData) value;

    }


    public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getProtectionSetter() {
        return protectionSetter;
    }


    /**
     * The cast requires a `ProtectionElementData` value; null passes the cast and removes the
     * child.
     */
    private void setProtection(UnsupportedOuterXmlElementData value) {
        protection = (ProtectionElementData) value;
    }


    public final ShapePropertiesElementData.Getter getSpPrAdder() {
        return spPrAdder;
    }


    /**
     * Creates and stores an empty shape-properties child, or throws if one is already present.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");

        spPr = new ShapePropertiesElementData();

        return spPr;
    }

    /**
     * Replaces the shape properties without a duplicate check; null removes them from output.
     */
    private void setSpPr(ShapePropertiesElementData spPr) {

        this.spPr = spPr;
    }


    public final TextBodyElement.BodyFactory getTxPrAdder() {
        return txPrAdder;
    }


    /**
     * Creates and stores an empty text-properties child, or throws if one is already present.
     */
    private TextBodyElement addTxPr() {
        if (txPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");

        txPr = new TextBodyElement();

        return txPr;
    }

    /**
     * Replaces the text properties without a duplicate check; null removes them from output.
     */
    private void setTxPr(TextBodyElement txPr) {

        this.txPr = txPr;
    }


    /**
     * External data is the only child that exposes both an adder and a setter delegate publicly.
     */
    public final ExternalDataElementData.AutoUpdateProvider getExternalDataAdder() {
        return externalDataAdder;
    }


    public final ExternalDataElementData.AutoUpdateSetter getExternalDataSetter() {
        return externalDataSetter;
    }


    /**
     * Creates and stores an empty external-data child, or throws if one is already present.
     */
    private ExternalDataElementData addExternalData() {
        if (externalData != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <externalData> element can be added.");

        externalData = new ExternalDataElementData();

        return externalData;
    }

    /**
     * Replaces the external data without a duplicate check; null removes it from output.
     */
    private void setExternalData(ExternalDataElementData externalData) {

        this.externalData = externalData;
    }


    public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getPrintSettingsSetter() {
        return printSettingsSetter;
    }


    /**
     * The cast requires a `PrintSettingsElementData` value; null passes the cast and removes the
     * child.
     */
    private void setPrintSettings(UnsupportedOuterXmlElementData value) {
        printSettings = (PrintSettingsElementData) value;

    }


    public final RelIdElement3.RelIdFactory getUserShapesAdder() {
        return userShapesAdder;
    }


    /**
     * Creates and stores an empty user-shapes child, or throws if one is already present.
     */
    private RelIdElement3 addUserShapes() {
        if (userShapes != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <userShapes> element can be added.");

        userShapes = new RelIdElement3();

        return userShapes;
    }


    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }


    /**
     * Stores an `ExtensionListElementData` even though the declared return type is the wider
     * `ExtensionListBase`.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

        extLst = new ExtensionListElementData();

        return extLst;
    }

    private void setExtLst(ExtensionListBase value) {

        extLst = (ExtensionListElementData) value;
    }


    /**
     * Each getter returns the stored object itself, not a copy, so changes made through it appear
     * in `writeXml` output. A null result means the child is absent.
     */
    public final BooleanElementData getDate1904() {
        return date1904;
    }

    public final StringAttribute getLang() {
        return lang;
    }

    public final BooleanElementData getRoundedCorners() {
        return roundedCorners;
    }

    public final AlternateContentStyle getStyle() {
        return style;
    }

    public final ClrMap getClrMapOvr() {
        return clrMapOvr;
    }

    public final PivotSourceElementData getPivotSource() {
        return pivotSource;
    }

    public final ProtectionElementData getProtection() {
        return protection;
    }

    public final ChartElementParser getChart() {
        return chart;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final TextBodyElement getTxPr() {
        return txPr;
    }

    public final ExternalDataElementData getExternalData() {
        return externalData;
    }

    public final PrintSettingsElementData getPrintSettings() {
        return printSettings;
    }

    public final RelIdElement3 getUserShapes() {
        return userShapes;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }

}
