/*
 * Reads and writes a chart root element in the cx namespace that takes no attributes and up to
 * eight kinds of child: chartData, chart, spPr, txPr, clrMapOvr, fmtOvrs, printSettings and
 * extLst. readContent walks the children by name with any prefix removed, builds each recognised
 * one from the reader and skips the rest. writeXml declares the cx namespace plus several standard
 * prefixes that are not already in scope, then writes chartData and chart unconditionally and the
 * other six only when present. initChildren supplies chartData and chart, while add and set
 * delegates create or replace some of the optional children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DefaultStyle extends ElementBase {
    private ChartDataElement chartData;
    private ChartElement chart;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private ClrMap clrMapOvr;
    private FormatOverridesElement fmtOvrs;
    private PrintSettings printSettings;
    private ExtensionListElement extLst;

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the loop leaves the element node; the loop ends at the first end tag
        // carrying this name.
        final String __name__ = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Set after a skip, which already leaves the reader on the next node, so the loop examines
        // that node without another read() unless the reader is still skipping.
        boolean deferRead = false;
        while ((deferRead && !reader.isSkipping()) || reader.read()) {
            // 15 is the end element node type
            if (reader.getNodeType() == 15
                    && StringExtensions.equals(reader.getName(), __name__)) {
                break;
            }
            deferRead = false;
            // 1 is the element node type
            if (reader.getNodeType() == 1) {
                // Strips any prefix before lookup: for "cx:chart" the colon is at index 2, so the
                // lookup uses "chart" and hits case 1; a name without a colon gives indexOf -1,
                // and substring(0) keeps the whole name.
                switch (childNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    default: {
                        reader.skip();
                        deferRead = true;
                        break;
                    }
                    case 0: {
                        // A repeated child replaces the earlier one, and a child absent from the
                        // input leaves its field with whatever value it already held.
                        chartData = new ChartDataElement(reader);
                        break;
                    }
                    case 1: {
                        chart = new ChartElement(reader);
                        break;
                    }
                    case 2: {
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    }
                    case 3: {
                        txPr = new TextBodyElement(reader);
                        break;
                    }
                    case 4: {
                        clrMapOvr = new ClrMap(reader);
                        break;
                    }
                    case 5: {
                        fmtOvrs = new FormatOverridesElement(reader);
                        break;
                    }
                    case 6: {
                        printSettings = new PrintSettings(reader);
                        break;
                    }
                    case 7: {
                        extLst = new ExtensionListElement(reader);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Empty, so any attributes on this element are neither read nor kept, and writeXml emits none
     * beyond namespace declarations.
     */
    private void readAttributes(XmlReader reader) {
    }

    public DefaultStyle(XmlReader reader) {
        readFrom(reader);
    }

    public DefaultStyle() {
        initialize();
    }

    /**
     * Nothing to restore, because the element has no attribute fields.
     */
    @Override
    protected void reset() {
    }

    /**
     * Pairs an add delegate and a set delegate with each of spPr, txPr, clrMapOvr, fmtOvrs,
     * printSettings and extLst; where a delegate overrides a forwarding method it calls the
     * private addX or setX below. chartData and chart get no delegates here.
     */
    @Override
    protected void initDelegates() {
        spPrAddDelegate = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        spPrSetDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };
        txPrAddDelegate = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create() {
                return addTxPr();
            }
        };
        txPrSetDelegate = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement value) {
                setTxPr(value);
            }
        };
        clrMapOvrAddDelegate = new ClrMap.ClrMapProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.AddClrMapOvrInternal()";
            }

            @Override
            public ClrMap provide() {
                return addClrMapOvr();
            }
        };
        clrMapOvrSetDelegate = new ClrMap.ClrMapSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.SetClrMapOvrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingElementData)";
            }
        };
        fmtOvrsAddDelegate = new FormatOverridesElement.FormatOverridesAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.AddFmtOvrsInternal()";
            }
        };
        fmtOvrsSetDelegate = new FormatOverridesElement.FormatOverridesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.SetFmtOvrsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverridesElementData)";
            }

            @Override
            public void apply(FormatOverridesElement value) {
                setFmtOvrs(value);
            }
        };
        printSettingsAddDelegate = new PrintSettings.PrintSettingsFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.AddPrintSettingsInternal()";
            }
        };
        printSettingsSetDelegate = new PrintSettings.PrintSettingsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.SetPrintSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData)";
            }
        };
        extLstAddDelegate = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.AddExtLstInternal()";
            }
        };
        extLstSetDelegate = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartSpaceElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value) {
                setExtLst(value);
            }
        };
    }

    /**
     * Creates the two children that writeXml writes without a null check; every other child starts
     * out null and is optional.
     */
    @Override
    protected void initChildren() {
        chartData = new ChartDataElement();
        chart = new ChartElement();
    }

    /**
     * Ignores singlePrefix and always opens the element with the cx prefix and its namespace, adds
     * the prefix declarations before any child is written, and closes with endElement after the
     * last child.
     */
    @Override
    public void writeXml(String singlePrefix,
            RelationshipUriResolver relUriResolver, String elementName) {
        relUriResolver.addRelationship("cx", elementName,
                "http://schemas.microsoft.com/office/drawing/2014/chartex");
        // Each check asks the resolver whether the namespace already has a prefix in scope, and a
        // new xmlns declaration is added only when resolveUri returns null, so a mapping from an
        // outer scope is reused rather than declared twice. The same pattern repeats for r, a, m,
        // w, wp, a14 and xs.
        if (relUriResolver.resolveUri(
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            relUriResolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (relUriResolver.resolveUri(
                "http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            relUriResolver.addMappedRelationship("xmlns", "a", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (relUriResolver
                .resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
            relUriResolver.addMappedRelationship("xmlns", "m", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/math");
        if (relUriResolver.resolveUri(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
            relUriResolver.addMappedRelationship("xmlns", "w", null,
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        if (relUriResolver.resolveUri(
                "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
            relUriResolver.addMappedRelationship("xmlns", "wp", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        if (relUriResolver
                .resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
            relUriResolver.addMappedRelationship("xmlns", "a14", null,
                    "http://schemas.microsoft.com/office/drawing/2010/main");
        if (relUriResolver
                .resolveUri("http://www.w3.org/2001/XMLSchema") == null)
            relUriResolver.addMappedRelationship("xmlns", "xs", null,
                    "http://www.w3.org/2001/XMLSchema");
        // Written first and without a null check, so both must be non-null at this point;
        // initChildren is what creates them.
        chartData.writeXml("cx", relUriResolver, "chartData");
        chart.writeXml("cx", relUriResolver, "chart");
        // The optional children follow in a fixed order, and any that are null are skipped.
        if (spPr != null) {
            spPr.writeXml("cx", relUriResolver, "spPr");
        }
        if (txPr != null) {
            txPr.writeXml("cx", relUriResolver, "txPr");
        }
        if (clrMapOvr != null) {
            clrMapOvr.writeXml("cx", relUriResolver, "clrMapOvr");
        }
        if (fmtOvrs != null) {
            fmtOvrs.writeXml("cx", relUriResolver, "fmtOvrs");
        }
        if (printSettings != null) {
            printSettings.writeXml("cx", relUriResolver, "printSettings");
        }
        if (extLst != null) {
            extLst.writeXml("cx", relUriResolver, "extLst");
        }
        relUriResolver.endElement();
    }

    private ShapePropertiesElementData.Getter spPrAddDelegate;

    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetDelegate;

    public final ShapePropertiesElementData.Getter getSpPrAddDelegate() {
        return spPrAddDelegate;
    }

    /**
     * Creates spPr only when none exists and throws on a second call; the set delegate is the way
     * to replace or clear it.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPr != null)
            throw new Exception("Only one <spPr> element can be added.");
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    /**
     * Assigns without any check, so passing null removes spPr from the output.
     */
    private void setSpPr(ShapePropertiesElementData value) {
        spPr = value;
    }

    private TextBodyElement.BodyFactory txPrAddDelegate;

    private TextBodyElement.BodySetter txPrSetDelegate;

    /**
     * Same one-instance rule as addSpPr, applied to txPr.
     */
    private TextBodyElement addTxPr() {
        if (txPr != null)
            throw new Exception("Only one <txPr> element can be added.");
        txPr = new TextBodyElement();
        return txPr;
    }

    private void setTxPr(TextBodyElement value) {
        txPr = value;
    }

    private ClrMap.ClrMapProvider clrMapOvrAddDelegate;

    private ClrMap.ClrMapSetter clrMapOvrSetDelegate;

    /**
     * Same one-instance rule, applied to the colour map override.
     */
    private ClrMap addClrMapOvr() {
        if (clrMapOvr != null)
            throw new Exception("Only one <clrMapOvr> element can be added.");
        clrMapOvr = new ClrMap();
        return clrMapOvr;
    }

    private FormatOverridesElement.FormatOverridesAdder fmtOvrsAddDelegate;

    private FormatOverridesElement.FormatOverridesSetter fmtOvrsSetDelegate;

    /**
     * Exposes the set delegate, which replaces fmtOvrs outright, null included.
     */
    public final FormatOverridesElement.FormatOverridesSetter getFmtOvrsSetDelegate() {
        return fmtOvrsSetDelegate;
    }

    private void setFmtOvrs(FormatOverridesElement value) {
        fmtOvrs = value;
    }

    private PrintSettings.PrintSettingsFactory printSettingsAddDelegate;

    private PrintSettings.PrintSettingsSetter printSettingsSetDelegate;

    private ExtensionListElement.ExtensionListFactory extLstAddDelegate;

    private ExtensionListElement.ExtensionListSetter extLstSetDelegate;

    /**
     * Exposes the set delegate, which replaces extLst outright, null included.
     */
    public final ExtensionListElement.ExtensionListSetter getExtLstSetDelegate() {
        return extLstSetDelegate;
    }

    private void setExtLst(ExtensionListElement value) {
        extLst = value;
    }

    /**
     * Positions 0 to 7 are the case labels in readContent; reordering these names would route
     * children into the wrong fields.
     */
    private static final NameIndex childNames = new NameIndex("chartData",
            "chart", "spPr", "txPr", "clrMapOvr", "fmtOvrs", "printSettings",
            "extLst");

    /**
     * Non-null after initChildren; readContent overwrites it only when the input contains a
     * chartData child.
     */
    public final ChartDataElement getChartData() {
        return chartData;
    }

    public final ChartElement getChart() {
        return chart;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final ClrMap getClrMapOvr() {
        return clrMapOvr;
    }

    public final FormatOverridesElement getFmtOvrs() {
        return fmtOvrs;
    }

    public final ExtensionListElement getExtLst() {
        return extLst;
    }
}
