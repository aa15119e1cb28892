/*
 * Holds one series of an extended chart and moves it between XML and fields. readContent takes the
 * five scalar attributes through readAttributes and then builds a child object for each known
 * child element, appending the repeating dataPt and axisId entries to lists. writeXml sends the
 * same fields back out, attributes first and then children in a fixed order. initDelegates wraps
 * the private create and set methods in adapter objects that the getters hand out, so other code
 * can add or replace children; the create methods refuse a second tx, spPr or dataLabels. Reading
 * and writing both depend on the lists that setDefaults creates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ChartExSeriesElement extends ElementBase {
    /**
     * Kept as an int and converted to and from text only through LayoutIdFormatter, on read and on
     * write.
     */
    private int layoutId;
    private boolean hidden;
    /**
     * An unsigned 32-bit index held in a long; 0xffffffffL means unset, and writeXml then omits
     * ownerIdx.
     */
    private long ownerIdx;
    /**
     * Null means absent, and writeXml then writes no uniqueId attribute.
     */
    private String uniqueId;
    /**
     * Uses the same encoding as ownerIdx: 0xffffffffL marks it unset and keeps formatIdx out of
     * the output.
     */
    private long formatIdx;

    private ChartExTxElement txElement;
    private ShapePropertiesElementData spPrElement;
    private ColorsData valueColorsElement;
    private ColorPositionsData valueColorPositionsElement;
    /**
     * The repeating dataPt children, kept in read or creation order; writeXml emits them in this
     * order.
     */
    private List<DataPointElement> dataPoints;
    private DataLabelsElement2 dataLabelsElement;
    private ValueElementData dataIdElement;
    private SeriesLayoutPropertiesData layoutPrElement;
    /**
     * The repeating axisId values, duplicates kept, each written back as its own axisId element.
     */
    private List<Long> axisIds;
    private ExtensionListElement extLstElement;
    /**
     * Adapter objects built by initDelegates. Each wraps one private method of this instance and
     * is handed out by a getter, so callers change this series only through them.
     */
    private ChartExTxElement.Creator txCreator;
    private ChartExTxElement.Setter txSetter;
    private ShapePropertiesElementData.Getter spPrCreator;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private ColorsData.Creator valueColorsCreator;
    private ColorsData.Setter valueColorsSetter;
    private ColorPositionsData.Creator valueColorPositionsCreator;
    private ColorPositionsData.Setter valueColorPositionsSetter;
    private DataPointElement.DataPointFactory dataPtCreator;
    private DataPointElement.DataPointSetterBase dataPtSetter;
    private DataLabelsElement2.DataLabelsFactory dataLabelsCreator;
    private DataLabelsElement2.DataLabelsSetterBase dataLabelsSetter;
    private ValueElementData.ValueDelegateBase dataIdCreator;
    private ValueElementData.ValueSetterBase dataIdSetter;
    private SeriesLayoutPropertiesData.ChildAdder layoutPrCreator;
    private SeriesLayoutPropertiesData.ChildSetter layoutPrSetter;
    private ExtensionListElement.ExtensionListFactory extLstCreator;
    private ExtensionListElement.ExtensionListSetter extLstSetter;

    /**
     * Positions 0 to 9 are the child element names switched on in readContent, and positions 10 to
     * 14 are the attribute names switched on in readAttributes. The case numbers depend on this
     * order, so inserting a name shifts them; for example, hidden sits at position 11 and is
     * handled by case 11.
     */
    private static final com.aspose.slides.internal.common.NameIndex elementIds = new com.aspose.slides.internal.common.NameIndex("tx", "spPr",
            "valueColors", "valueColorPositions", "dataPt", "dataLabels", "dataId", "layoutPr", "axisId", "extLst",
            "layoutId", "hidden", "ownerIdx", "uniqueId", "formatIdx");


    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves among the attributes, so the loop stops only at
        // this element's own end tag.
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // read is true when skip() has already moved the reader onto the next node, so the loop
        // condition must not call read() again and lose that node.
        boolean read = false;
        while (read || (read = reader.read())) {
            read = false;
            // 15 = end element
            if (reader.getNodeType() == 15) {
                if (StringExtensions.equals(reader.getName(), elementName)) {
                    break;
                }
            }
            // 1 = element
            else if (reader.getNodeType() == 1) {
                // Each known child's constructor gets the reader on that child's start tag and
                // reads the element itself; read stays false, so the loop then moves on with
                // read().
                switch (ChartExSeriesElement.elementIds.indexOf(reader.getName())) {
                    case 0: {
                        txElement = new ChartExTxElement(reader);
                        break;
                    }

                    case 1: {
                        spPrElement = new ShapePropertiesElementData(reader);
                        break;
                    }

                    case 2: {
                        valueColorsElement = new ColorsData(reader);
                        break;
                    }

                    case 3: {
                        valueColorPositionsElement = new ColorPositionsData(reader);
                        break;
                    }

                    // dataPt may repeat, so each one is appended. The other child cases keep only
                    // the last occurrence and overwrite any earlier one.
                    case 4: {
                        DataPointElement dataPoint = new DataPointElement(reader);
                        dataPoints.addItem(dataPoint);
                        break;
                    }

                    case 5: {
                        dataLabelsElement = new DataLabelsElement2(reader);
                        break;
                    }

                    case 6: {
                        dataIdElement = new ValueElementData(reader);
                        break;
                    }

                    case 7: {
                        layoutPrElement = new SeriesLayoutPropertiesData(reader);
                        break;
                    }

                    case 8: {
                        {
                            // Gathers the text of the axisId element. An empty element stops here
                            // and adds nothing; otherwise text pieces are appended until an end
                            // element is reached.
                            String axisId = reader.readText();
                            if (reader.isEmptyElement()) {
                                break;
                            }
                            while (reader.getNodeType() != 15) {
                                reader.read();

                                axisId = StringExtensions.concat(axisId, reader.readText());
                            }

                            // The collected text is parsed as an unsigned 32-bit number and masked
                            // to its low 32 bits, so the stored long stays within 0 to 4294967295;
                            // for the text 7 the list gains 7.
                            long id = XmlConvert.toUInt32(axisId) & 0xffffffffL;
                            axisIds.addItem(id);
                            break;
                        }

                    }

                    case 9: {
                        extLstElement = new ExtensionListElement(reader);
                        break;
                    }

                    // Unknown children are skipped whole; read is set because skip() already
                    // leaves the reader on the following node.
                    default: {
                        reader.skip();
                        read = true;
                        break;
                    }

                }


            }
        }

    }

    private void readAttributes(XmlReader reader) {
        boolean bRead;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no series data and are passed over.
            if ("xmlns".equals(reader.getAttributeName())) {
            	continue;
			}
            bRead = true;
            // The local name is looked up first. Only when it matches none of positions 10 to 14
            // does the fallback switch retry with the name from resolveName.
            switch (ChartExSeriesElement.elementIds.indexOf(reader.getAttributeLocalName())) {
                case 10: {
                    // Parsed into the int form that the writer later turns back into text through
                    // LayoutIdFormatter.format.
                    layoutId = LayoutIdFormatter.parse(reader.getAttributeValue());
                    break;
                }

                case 11: {
                    hidden = XmlConvert.toBoolean(reader.getAttributeValue());
                    break;
                }

                case 12: {
                    // The mask keeps the parsed value within 32 bits. An attribute value of
                    // 4294967295 equals the unset marker, so it is dropped again on write.
                    ownerIdx = XmlConvert.toUInt32(reader.getAttributeValue()) & 0xffffffffL;
                    break;
                }

                case 13: {
                    uniqueId = reader.getAttributeValue();
                    break;
                }

                case 14: {
                    formatIdx = XmlConvert.toUInt32(reader.getAttributeValue()) & 0xffffffffL;
                    break;
                }

                default: {
                    bRead = false;
                    break;
                }


            }
            // Reached only when the local name was not one of the five attributes; the same five
            // assignments are tried on the resolved name.
            if (!bRead) {
                switch (ChartExSeriesElement.elementIds.indexOf(resolveName(reader))) {
                    case 10: {
                        layoutId = LayoutIdFormatter.parse(reader.getAttributeValue());
                        break;
                    }

                    case 11: {
                        hidden = XmlConvert.toBoolean(reader.getAttributeValue());
                        break;
                    }

                    case 12: {
                        ownerIdx = XmlConvert.toUInt32(reader.getAttributeValue()) & 0xffffffffL;
                        break;
                    }

                    case 13: {
                        uniqueId = reader.getAttributeValue();
                        break;
                    }

                    case 14: {
                        formatIdx = XmlConvert.toUInt32(reader.getAttributeValue()) & 0xffffffffL;
                        break;
                    }

                }


            }

        }
        // Moves the reader back to the element node, so readContent's isEmptyElement and read()
        // calls see the element and not its last attribute.
        reader.moveToElement();
    }

    /** 
     Reads ChartExSeriesElement from XML.
     
             @param reader Reader.
    */
    public ChartExSeriesElement(XmlReader reader) {
        // The reader should sit on the series start tag; readContent consumes the element up to
        // its end tag.
        readFrom(reader);
    }

    /** 
     Creates ChartExSeriesElement instance.
    */
    public ChartExSeriesElement() {
        // Builds an empty series to be filled through the setters and the adapter objects.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // ownerIdx and formatIdx start at the unset marker, so a fresh series writes neither;
        // layoutId starts at 0 and hidden at false, and uniqueId and every single child stay null.
        layoutId = 0;
        hidden = false;
        ownerIdx = 0xffffffffL;
        formatIdx = 0xffffffffL;
        // Both lists exist from here on; readContent and writeXml call into them without null
        // checks.
        dataPoints = new List<DataPointElement>();
        axisIds = new List<Long>();
    }

    @Override
    protected void initDelegates() {
        // Where an adapter overrides create, get or apply, it forwards to the matching private
        // method of this series; the other adapters supply only their delegate id.
        txCreator = new ChartExTxElement.Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddTxInternal()";
            }

            @Override
            public ChartExTxElement create() {
                return createTx();
            }

        };
        txSetter = new ChartExTxElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextElementData)";
            }

            @Override
            public void apply(ChartExTxElement tx) {
                setTx(tx);
            }

        };
        // Although typed as a Getter, this adapter's get() creates the shape properties and throws
        // if they already exist.
        spPrCreator = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return createSpPr();
            }

        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData spPr) {
                setSpPr(spPr);
            }

        };
        valueColorsCreator = new ColorsData.Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddValueColorsInternal()";
            }

        };
        valueColorsSetter = new ColorsData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetValueColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData)";
            }

        };
        valueColorPositionsCreator = new ColorPositionsData.Creator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddValueColorPositionsInternal()";
            }

        };
        valueColorPositionsSetter = new ColorPositionsData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetValueColorPositionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData)";
            }

        };
        // Unlike the single-child creators, this one can be called any number of times, and each
        // call appends a new data point.
        dataPtCreator = new DataPointElement.DataPointFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddDataPtInternal()";
            }

            @Override
            public DataPointElement create() {
                return createDataPt();
            }

        };
        dataPtSetter = new DataPointElement.DataPointSetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AppendDataPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataPointElementData)";
            }

        };
        dataLabelsCreator = new DataLabelsElement2.DataLabelsFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddDataLabelsInternal()";
            }

            @Override
            public DataLabelsElement2 create() {
                return createDataLabels();
            }

        };
        dataLabelsSetter = new DataLabelsElement2.DataLabelsSetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetDataLabelsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelsElementData)";
            }

        };
        dataIdCreator = new ValueElementData.ValueDelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddDataIdInternal()";
            }

        };
        dataIdSetter = new ValueElementData.ValueSetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetDataIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataIdElementData)";
            }

            // Replaces any existing dataId outright; null is stored as given and then omitted on
            // write.
            @Override
            public void apply(ValueElementData dataId) {
                setDataId(dataId);
            }

        };
        layoutPrCreator = new SeriesLayoutPropertiesData.ChildAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddLayoutPrInternal()";
            }

        };
        layoutPrSetter = new SeriesLayoutPropertiesData.ChildSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetLayoutPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesLayoutPropertiesElementData)";
            }

            @Override
            public void apply(SeriesLayoutPropertiesData layoutPr) {
                setLayoutPr(layoutPr);
            }

        };
        extLstCreator = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.AddExtLstInternal()";
            }

        };
        extLstSetter = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement extLst) {
                setExtLst(extLst);
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver relationshipResolver, String tagName) {
        // Opens the series element under ns. The attributes are set right after it and before any
        // child is written.
        relationshipResolver.addRelationship(ns, tagName, null);
        // layoutId is always written, even at its default of 0.
        relationshipResolver.setAttributeValue("layoutId", LayoutIdFormatter.format(layoutId));
        // hidden is written only when true, so false produces no attribute.
        if (hidden != false) {
            relationshipResolver.setAttributeValue("hidden", hidden ? "1" : "0");
        }
        // Only the low 32 bits are compared with the unset marker: an ownerIdx of 3 writes
        // ownerIdx="3", and the default writes nothing.
        if ((ownerIdx & 0xffffffffL) != 0xffffffffL) {
            relationshipResolver.setAttributeValue("ownerIdx", XmlConvert.toString(ownerIdx));
        }
        if (uniqueId != null) {
            relationshipResolver.setAttributeValue("uniqueId", uniqueId);
        }
        if ((formatIdx & 0xffffffffL) != 0xffffffffL) {
            relationshipResolver.setAttributeValue("formatIdx", XmlConvert.toString(formatIdx));
        }
        // Children are written in the same order as positions 0 to 9 of elementIds, each under the
        // cx prefix; null children are left out.
        if (txElement != null) {
            txElement.writeXml("cx", relationshipResolver, "tx");
        }
        if (spPrElement != null) {
            spPrElement.writeXml("cx", relationshipResolver, "spPr");
        }
        if (valueColorsElement != null) {
            valueColorsElement.writeXml("cx", relationshipResolver, "valueColors");
        }
        if (valueColorPositionsElement != null) {
            valueColorPositionsElement.writeXml("cx", relationshipResolver, "valueColorPositions");
        }
        // The iterator is disposed in finally when it is IDisposable, even if a data point's
        // writeXml throws.
        Iterator<DataPointElement> dataPtIterator = dataPoints.iterator();
        try {
            while (dataPtIterator.hasNext()) {
                dataPtIterator.next().writeXml("cx", relationshipResolver, "dataPt");
            }
        } finally {
            if (TypeChecks.isInstance(dataPtIterator, IDisposable.class)) {
                ((IDisposable) dataPtIterator).dispose();
            }
        }
        if (dataLabelsElement != null) {
            dataLabelsElement.writeXml("cx", relationshipResolver, "dataLabels");
        }
        if (dataIdElement != null) {
            dataIdElement.writeXml("cx", relationshipResolver, "dataId");
        }
        if (layoutPrElement != null) {
            layoutPrElement.writeXml("cx", relationshipResolver, "layoutPr");
        }
        Iterator<Long> axisIdIterator = axisIds.iterator();
        try {
            while (axisIdIterator.hasNext()) {
                // Each axis id becomes its own empty axisId element under ns, with the number in a
                // val attribute, opened by addRelationship and closed by finish before the next
                // one.
                long axId = TypeChecks.unboxing(axisIdIterator.next(), long.class).longValue();
                relationshipResolver.addRelationship(ns, "axisId", null);
                relationshipResolver.setAttributeValue("val", IntegerUtil.formatLong(axId));
                relationshipResolver.finish();
            }
        } finally {
            if (TypeChecks.isInstance(axisIdIterator, IDisposable.class)) {
                ((IDisposable) axisIdIterator).dispose();
            }
        }
        if (extLstElement != null) {
            extLstElement.writeXml("cx", relationshipResolver, "extLst");
        }
        // Closes the series element opened at the top, after every child.
        relationshipResolver.finish();
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final void setLayoutId(int value) {
        layoutId = value;
    }

    /** 
     Whether a series is hidden in a chart.
    */
    public final boolean isHidden() {
        return hidden;
    }

    /** 
     Whether a series is hidden in a chart.
    */
    public final void setHidden(boolean value) {
        hidden = value;
    }

    /** 
     Owner Index.
    */
    public final void setOwnerIdx(long value) {
        ownerIdx = value;
    }

    /** 
     Unique Identifier Name.
    */
    public final void setUniqueId(String value) {
        uniqueId = value;
    }

    /** 
     Format Index.
    */
    public final long getFormatIdx() {
        return formatIdx;
    }

    /** 
     Format Index.
    */
    public final void setFormatIdx(long value) {
        formatIdx = value;
    }

    /** 
     Text element.
    */
    public final ChartExTxElement getTxElement() {
        return txElement;
    }

    /** 
     Shape Properties.
    */
    public final ShapePropertiesElementData getSpPrElement() {
        return spPrElement;
    }

    /** 
     Data point.
    */
    public final DataPointElement[] getDataPoints() {
        // Returns the data points in list order; an empty list gives an empty array.
        return dataPoints.toArray(new DataPointElement[] {  });
    }

    /** 
     The data label element.
    */
    public final DataLabelsElement2 getDataLabelsElement() {
        return dataLabelsElement;
    }

    /** 
     Data Id.
    */
    public final ValueElementData getDataIdElement() {
        return dataIdElement;
    }

    /** 
     Series Layout properties.
    */
    public final SeriesLayoutPropertiesData getLayoutPrElement() {
        return layoutPrElement;
    }

    /** 
     Extension list.
    */
    public final ExtensionListElement getExtLstElement() {
        return extLstElement;
    }

    public final ChartExTxElement.Creator getTxCreator() {
        return txCreator;
    }

    /**
     * Throws rather than replace an existing tx, whereas setTx overwrites without any check.
     */
    private ChartExTxElement createTx() {
        if (txElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");
        }
        txElement = new ChartExTxElement();
        return txElement;
    }

    private void setTx(ChartExTxElement value) {
        txElement = value;
    }

    public final ShapePropertiesElementData.Getter getSpPrCreator() {
        return spPrCreator;
    }

    /**
     * Follows the same one-only rule as createTx; the new object is stored before it is returned,
     * so it is already part of this series.
     */
    private ShapePropertiesElementData createSpPr() {
        if (spPrElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }
        spPrElement = new ShapePropertiesElementData();
        return spPrElement;
    }

    private void setSpPr(ShapePropertiesElementData value) {
        spPrElement = value;
    }

    public final DataPointElement.DataPointFactory getDataPtCreator() {
        return dataPtCreator;
    }

    /**
     * Has no limit: each call appends a fresh data point and returns it so the caller can fill it
     * in.
     */
    private DataPointElement createDataPt() {
        DataPointElement dataPt = new DataPointElement();
        dataPoints.addItem(dataPt);
        return dataPt;
    }

    public final DataLabelsElement2.DataLabelsFactory getDataLabelsCreator() {
        return dataLabelsCreator;
    }

    /**
     * Throws when labels already exist, so repeated creation cannot drop the earlier labels.
     */
    private DataLabelsElement2 createDataLabels() {
        if (dataLabelsElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dataLabels> element can be added.");
        }
        dataLabelsElement = new DataLabelsElement2();
        return dataLabelsElement;
    }

    public final ValueElementData.ValueSetterBase getDataIdSetter() {
        return dataIdSetter;
    }

    private void setDataId(ValueElementData value) {
        dataIdElement = value;
    }

    public final SeriesLayoutPropertiesData.ChildSetter getLayoutPrSetter() {
        return layoutPrSetter;
    }

    private void setLayoutPr(SeriesLayoutPropertiesData value) {
        layoutPrElement = value;
    }

    /**
     * Appends without checking for duplicates; writeXml emits each entry through
     * IntegerUtil.formatLong.
     */
    public final void addAxisId(long id) {
        this.axisIds.addItem(id);
    }

    public final ExtensionListElement.ExtensionListSetter getExtLstSetter() {
        return extLstSetter;
    }

    private void setExtLst(ExtensionListElement value) {
        extLstElement = value;
    }

    /**
     * A factory whose create supplies a new series to its caller.
     */
    public static abstract class Creator extends ConversionBase {
        public abstract ChartExSeriesElement create();
    }


    public static abstract class ChartExSeriesElementSetter extends ConversionBase {
    }


}
