/*
 * Holds the chart style properties of one element: about fifty chart, text and style attributes,
 * an optional symbol-image child, and any other child elements kept as NestedElement items.
 * readContent reads the attributes through readAttribute, then walks the children until the
 * matching end tag. writeXml emits everything back in a fixed order through a
 * RelationshipUriResolver. setDefaults gives each field an unset marker (-1 for tri-state bytes,
 * NaN for doubles, 4294967295 for two unsigned values, 0 or a DEFAULT_ constant for codes), and
 * writeXml skips any field that still holds it. ATTRIBUTE_NAMES is used both for attribute names
 * and for child element names, so its order fixes every switch case number.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Fills the hooks BaseElement calls: setDefaults, initDelegates, createChildren, readContent and
 * writeXml.
 */
public class ChartProperties extends BaseElement
{
    /**
     * Defaults to true, unlike the other plain booleans, so writeXml writes chart:scale-text only
     * when it is false.
     */
    private boolean scaleText;
    /**
     * Tri-state byte: -1 means absent, 1 means true, and writeXml writes false for any other
     * value; every byte field below uses the same coding.
     */
    private byte threeDimensional;
    private byte deep;
    /**
     * Converter code where 0 means unset, as for symbolName, direction and dataLabelNumber; the
     * other coded fields compare against DEFAULT_ constants instead.
     */
    private int symbolType;
    private int symbolName;
    /**
     * Kept as the raw attribute text with no parsing; null means absent, and setDefaults never
     * assigns it.
     */
    private String symbolWidth;
    private String symbolHeight;
    private boolean vertical;
    private boolean connectBars;
    /**
     * Plain signed integer that writeXml emits only when nonzero, so an explicit value of 0 is
     * read in but not written back.
     */
    private int gapWidth;
    private int overlap;
    private boolean japaneseCandleStick;
    private int interpolation;
    /**
     * Unsigned 32-bit value held in a long; setDefaults gives 2 and writeXml omits it at 2, so a
     * spline-order of 2 read from input is not written back.
     */
    private long splineOrder;
    /**
     * Default 20; like splineOrder, a value equal to the default is not written.
     */
    private long splineResolution;
    private long pieOffset;
    private boolean lines;
    private int solidType;
    private boolean stacked;
    private boolean percentage;
    private byte linkDataStyleToSource;
    private byte visible;
    private byte logarithmic;
    /**
     * NaN marks absence for this and every other double field; writeXml tests with
     * DoubleHelper.isNaN because NaN is not equal to itself, so a plain comparison could not
     * detect it.
     */
    private double maximum;
    private double minimum;
    private double origin;
    private double intervalMajor;
    /**
     * Unset is -1L & 0xffffffffL, which is 4294967295, so an input value of 4294967295 looks the
     * same as absent and is not written back.
     */
    private long intervalMinorDivisor;
    private byte tickMarksMajorInner;
    private byte tickMarksMajorOuter;
    private byte tickMarksMinorInner;
    private byte tickMarksMinorOuter;
    private byte displayLabel;
    private byte textOverlap;
    private byte lineBreak;
    private int labelArrangement;
    private int direction;
    /**
     * Uses the same 4294967295 unset marker as intervalMinorDivisor.
     */
    private long rotationAngle;
    private int dataLabelNumber;
    private byte dataLabelText;
    private byte dataLabelSymbol;
    private byte meanValue;
    private int errorCategory;
    private double errorPercentage;
    private double errorMargin;
    private double errorLowerLimit;
    private double errorUpperLimit;
    private byte errorUpperIndicator;
    private byte errorLowerIndicator;
    private int seriesSource;
    private int regressionType;
    /**
     * Last symbol-image child read; a later one replaces an earlier one.
     */
    private SymbolImageElement symbolImage;
    /**
     * Every other child element in document order, written back after symbolImage.
     */
    private List<NestedElement> anyElements;
    /**
     * Built in initDelegates; this one and the next two only return fixed identifier strings.
     */
    private SymbolImageElement.AddDelegate addSymbolImageDelegate;
    private SymbolImageElement.SetDelegate setSymbolImageDelegate;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementDelegate;
    /**
     * Only this delegate does work: its visit appends the element to anyElements.
     */
    private NestedElement.Callback appendAnyElementDelegate;
    /**
     * Converter codes for the default values, set in the static block by parsing names such as
     * none and cuboid; writeXml omits a field equal to its default.
     */
    public static final int DEFAULT_INTERPOLATION;
    public static final int DEFAULT_SOLID_TYPE;
    public static final int DEFAULT_LABEL_ARRANGEMENT;
    public static final int DEFAULT_ERROR_CATEGORY;
    public static final int DEFAULT_SERIES_SOURCE;
    public static final int DEFAULT_REGRESSION_TYPE;
    /**
     * Position in this table gives the switch cases: index 0 is the child element name
     * symbol-image, looked up by local name, and 1 to 51 are prefixed attribute names, looked up
     * by qualified name.
     */
    private static final com.aspose.slides.internal.events2.NameIndex ATTRIBUTE_NAMES;
    /**
     * Builds the object from the reader's current element through readFrom in BaseElement.
     */
    public ChartProperties(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an object through initialize in BaseElement rather than from input.
     */
    public ChartProperties()
    {
        initialize();
    }

    /**
     * writeXml compares against exactly these values, so changing a default here also changes
     * which attributes are omitted on output.
     */
    @Override
    protected void setDefaults()
    {
        scaleText = true;
        threeDimensional = -1;
        deep = -1;
        symbolType = 0;
        symbolName = 0;
        vertical = false;
        connectBars = false;
        gapWidth = 0;
        overlap = 0;
        japaneseCandleStick = false;
        interpolation = DEFAULT_INTERPOLATION;
        splineOrder = 2;
        splineResolution = 20;
        pieOffset = 0;
        lines = false;
        solidType = DEFAULT_SOLID_TYPE;
        stacked = false;
        percentage = false;
        linkDataStyleToSource = -1;
        visible = -1;
        logarithmic = -1;
        maximum = Double.NaN;
        minimum = Double.NaN;
        origin = Double.NaN;
        intervalMajor = Double.NaN;
        // -1L masked to 32 bits gives 4294967295, the unset marker that writeXml tests for.
        intervalMinorDivisor = -1L & 0xffffffffL;
        tickMarksMajorInner = -1;
        tickMarksMajorOuter = -1;
        tickMarksMinorInner = -1;
        tickMarksMinorOuter = -1;
        displayLabel = -1;
        textOverlap = -1;
        lineBreak = -1;
        labelArrangement = DEFAULT_LABEL_ARRANGEMENT;
        direction = 0;
        // Same 4294967295 unset marker, so style:rotation-angle is omitted until a value is read.
        rotationAngle = -1L & 0xffffffffL;
        dataLabelNumber = 0;
        dataLabelText = -1;
        dataLabelSymbol = -1;
        meanValue = -1;
        errorCategory = DEFAULT_ERROR_CATEGORY;
        errorPercentage = Double.NaN;
        errorMargin = Double.NaN;
        errorLowerLimit = Double.NaN;
        errorUpperLimit = Double.NaN;
        errorUpperIndicator = -1;
        errorLowerIndicator = -1;
        seriesSource = DEFAULT_SERIES_SOURCE;
        regressionType = DEFAULT_REGRESSION_TYPE;
        // A fresh list, so readContent and addAnyElement can append without a null check.
        anyElements = new List();
    }

    @Override
    protected void initDelegates()
    {
        // The add and set delegates for the symbol image carry only an identifier and perform no
        // action here.
        addSymbolImageDelegate = new SymbolImageElement.AddDelegate()
        {
            @Override
            public final String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleChartPropertiesContentElementData.AddSymbolImageInternal()";
            }
        };
        setSymbolImageDelegate = new SymbolImageElement.SetDelegate()
        {
            @Override
            public final String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleChartPropertiesContentElementData.SetSymbolImageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SymbolImageElementData)";
            }
        };
        addAnyElementDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
        {
            @Override
            public final String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleChartPropertiesContentElementData.AddAnyElementInternal()";
            }
        };
        // Its visit hands each element to addAnyElement, the one path besides readContent that
        // fills anyElements.
        appendAnyElementDelegate = new NestedElement.Callback()
        {
            @Override
            public final String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleChartPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }

            @Override
            public final void visit(NestedElement element)
            {
                addAnyElement(element);
            }

        };
    }

    /**
     * Nothing is created up front; symbolImage and anyElements are filled only while reading or
     * through the append delegate.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Reads the element's attributes, then its children until the end tag with the start element's
     * local name, or until the end of input. A symbol-image child becomes symbolImage and every
     * other element child becomes a NestedElement in anyElements; text and all other node types
     * are skipped.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Saved before the attributes are read, because the loop has to match the closing tag by
        // this name after the reader has moved on.
        String startName = reader.getLocalName();
        readAttribute(reader);
        // An empty element has no end tag, so returning here keeps the loop from reading past it
        // into the parent's content.
        if(reader.isEmptyElement())
            return;
        // set when a nested element has already advanced the reader
        boolean elementRead = false;
        // node type 15 is an end element, 1 an element
        while((elementRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), startName)))
        {
            // Cleared on every pass so the next test calls read() unless a NestedElement sets it
            // again.
            elementRead = false;
            if(reader.getNodeType() == 1)
            {
                // Local names carry no prefix, so only index 0 (symbol-image) can match here;
                // every other element name goes to default.
                switch(ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
                {
                case 0:
                    // The continue leaves elementRead false, so the next test calls read() to move
                    // past this child.
                    symbolImage = new SymbolImageElement(reader);
                    continue;

                default:
                    // Setting elementRead makes the next test skip read(), so the node the reader
                    // is on after this constructor is examined itself rather than passed over; the
                    // isEof check stops the loop when no node remains.
                    NestedElement element = new NestedElement(reader);
                    anyElements.addItem(element);
                    elementRead = true;
                    continue;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element, first matching the qualified name and, if that
     * fails, the name from resolveName, and stores the converted value in the matching field.
     * Unknown attributes are ignored, and a repeated attribute overwrites the earlier value.
     */
    private void readAttribute(XmlReader reader)
    {
        while(reader.moveToNextAttribute()) 
        {
            // Namespace declarations carry no chart property and are skipped before any lookup.
            if("xmlns".equals(reader.getPrefix()))
                continue;
            boolean attributeRead = true;
            // Matches the qualified name, such as chart:gap-width, so this first lookup succeeds
            // only when the input uses the same prefixes as ATTRIBUTE_NAMES.
            switch(ATTRIBUTE_NAMES.indexOf(reader.getName()))
            {
            case 1:
                scaleText = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 2:
                // Goes through parseBoolean into the tri-state byte, unlike the plain booleans, so
                // presence is recorded separately from the value.
                threeDimensional = parseBoolean(reader.getValue());
                break;

            case 3:
                deep = parseBoolean(reader.getValue());
                break;

            case 4:
                // Coded values become integer codes through their converters; writeXml turns them
                // back with the matching format call.
                symbolType = SymbolTypeConverter.parse(reader.getValue());
                break;

            case 5:
                symbolName = MarkerShapeConverter.parse(reader.getValue());
                break;

            case 6:
                // Stored as text with no validation, and written back unchanged.
                symbolWidth = reader.getValue();
                break;

            case 7:
                symbolHeight = reader.getValue();
                break;

            case 8:
                vertical = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 9:
                connectBars = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 10:
                // Signed 32-bit parse, so negative widths are accepted and kept.
                gapWidth = XmlNumberConverter.toInt32(reader.getValue());
                break;

            case 11:
                overlap = XmlNumberConverter.toInt32(reader.getValue());
                break;

            case 12:
                japaneseCandleStick = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 13:
                interpolation = InterpolationConverter.parse(reader.getValue());
                break;

            case 14:
                // The mask keeps the low 32 bits as a non-negative long; for example, a result of
                // -1 becomes 4294967295.
                splineOrder = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 15:
                splineResolution = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 16:
                pieOffset = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 17:
                lines = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 18:
                solidType = SolidTypeConverter.parse(reader.getValue());
                break;

            case 19:
                stacked = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 20:
                percentage = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 21:
                linkDataStyleToSource = parseBoolean(reader.getValue());
                break;

            case 22:
                visible = parseBoolean(reader.getValue());
                break;

            case 23:
                logarithmic = parseBoolean(reader.getValue());
                break;

            case 24:
                // A double attribute that is present replaces the NaN marker, so writeXml will
                // emit it.
                maximum = parseDoubleValue(reader.getValue());
                break;

            case 25:
                minimum = parseDoubleValue(reader.getValue());
                break;

            case 26:
                origin = parseDoubleValue(reader.getValue());
                break;

            case 27:
                intervalMajor = parseDoubleValue(reader.getValue());
                break;

            case 28:
                // Masked like splineOrder; a parsed 4294967295 equals the unset marker.
                intervalMinorDivisor = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 29:
                tickMarksMajorInner = parseBoolean(reader.getValue());
                break;

            case 30:
                tickMarksMajorOuter = parseBoolean(reader.getValue());
                break;

            case 31:
                tickMarksMinorInner = parseBoolean(reader.getValue());
                break;

            case 32:
                tickMarksMinorOuter = parseBoolean(reader.getValue());
                break;

            case 33:
                displayLabel = parseBoolean(reader.getValue());
                break;

            case 34:
                textOverlap = parseBoolean(reader.getValue());
                break;

            case 35:
                lineBreak = parseBoolean(reader.getValue());
                break;

            case 36:
                labelArrangement = LabelArrangementConverter.parse(reader.getValue());
                break;

            case 37:
                direction = DirectionConverter.parse(reader.getValue());
                break;

            case 38:
                rotationAngle = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 39:
                dataLabelNumber = DataLabelNumberConverter.parse(reader.getValue());
                break;

            case 40:
                dataLabelText = parseBoolean(reader.getValue());
                break;

            case 41:
                dataLabelSymbol = parseBoolean(reader.getValue());
                break;

            case 42:
                meanValue = parseBoolean(reader.getValue());
                break;

            case 43:
                errorCategory = ErrorCategoryConverter.parse(reader.getValue());
                break;

            case 44:
                errorPercentage = parseDoubleValue(reader.getValue());
                break;

            case 45:
                errorMargin = parseDoubleValue(reader.getValue());
                break;

            case 46:
                errorLowerLimit = parseDoubleValue(reader.getValue());
                break;

            case 47:
                errorUpperLimit = parseDoubleValue(reader.getValue());
                break;

            case 48:
                errorUpperIndicator = parseBoolean(reader.getValue());
                break;

            case 49:
                errorLowerIndicator = parseBoolean(reader.getValue());
                break;

            case 50:
                seriesSource = SeriesSourceConverter.parse(reader.getValue());
                break;

            case 51:
                regressionType = RegressionTypeConverter.parse(reader.getValue());
                break;

            default:
                // Marks the name as unknown so the second lookup below runs.
                attributeRead = false;
                break;
            }
            // A name matched by the first lookup skips the second, so no attribute is applied
            // twice.
            if(attributeRead)
                continue;
            // retry with the resolved attribute name
            switch(ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
            {
            // Same field mapping as the first switch, keyed by the name resolveName gives; with no
            // default and no case 0, a name that still matches nothing, or that matches
            // symbol-image, is dropped.
            case 1:
                scaleText = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 2:
                threeDimensional = parseBoolean(reader.getValue());
                break;

            case 3:
                deep = parseBoolean(reader.getValue());
                break;

            case 4:
                symbolType = SymbolTypeConverter.parse(reader.getValue());
                break;

            case 5:
                symbolName = MarkerShapeConverter.parse(reader.getValue());
                break;

            case 6:
                symbolWidth = reader.getValue();
                break;

            case 7:
                symbolHeight = reader.getValue();
                break;

            case 8:
                vertical = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 9:
                connectBars = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 10:
                gapWidth = XmlNumberConverter.toInt32(reader.getValue());
                break;

            case 11:
                overlap = XmlNumberConverter.toInt32(reader.getValue());
                break;

            case 12:
                japaneseCandleStick = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 13:
                interpolation = InterpolationConverter.parse(reader.getValue());
                break;

            case 14:
                splineOrder = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 15:
                splineResolution = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 16:
                pieOffset = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 17:
                lines = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 18:
                solidType = SolidTypeConverter.parse(reader.getValue());
                break;

            case 19:
                stacked = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 20:
                percentage = XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 21:
                linkDataStyleToSource = parseBoolean(reader.getValue());
                break;

            case 22:
                visible = parseBoolean(reader.getValue());
                break;

            case 23:
                logarithmic = parseBoolean(reader.getValue());
                break;

            case 24:
                maximum = parseDoubleValue(reader.getValue());
                break;

            case 25:
                minimum = parseDoubleValue(reader.getValue());
                break;

            case 26:
                origin = parseDoubleValue(reader.getValue());
                break;

            case 27:
                intervalMajor = parseDoubleValue(reader.getValue());
                break;

            case 28:
                intervalMinorDivisor = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 29:
                tickMarksMajorInner = parseBoolean(reader.getValue());
                break;

            case 30:
                tickMarksMajorOuter = parseBoolean(reader.getValue());
                break;

            case 31:
                tickMarksMinorInner = parseBoolean(reader.getValue());
                break;

            case 32:
                tickMarksMinorOuter = parseBoolean(reader.getValue());
                break;

            case 33:
                displayLabel = parseBoolean(reader.getValue());
                break;

            case 34:
                textOverlap = parseBoolean(reader.getValue());
                break;

            case 35:
                lineBreak = parseBoolean(reader.getValue());
                break;

            case 36:
                labelArrangement = LabelArrangementConverter.parse(reader.getValue());
                break;

            case 37:
                direction = DirectionConverter.parse(reader.getValue());
                break;

            case 38:
                rotationAngle = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;

            case 39:
                dataLabelNumber = DataLabelNumberConverter.parse(reader.getValue());
                break;

            case 40:
                dataLabelText = parseBoolean(reader.getValue());
                break;

            case 41:
                dataLabelSymbol = parseBoolean(reader.getValue());
                break;

            case 42:
                meanValue = parseBoolean(reader.getValue());
                break;

            case 43:
                errorCategory = ErrorCategoryConverter.parse(reader.getValue());
                break;

            case 44:
                errorPercentage = parseDoubleValue(reader.getValue());
                break;

            case 45:
                errorMargin = parseDoubleValue(reader.getValue());
                break;

            case 46:
                errorLowerLimit = parseDoubleValue(reader.getValue());
                break;

            case 47:
                errorUpperLimit = parseDoubleValue(reader.getValue());
                break;

            case 48:
                errorUpperIndicator = parseBoolean(reader.getValue());
                break;

            case 49:
                errorLowerIndicator = parseBoolean(reader.getValue());
                break;

            case 50:
                seriesSource = SeriesSourceConverter.parse(reader.getValue());
                break;

            case 51:
                regressionType = RegressionTypeConverter.parse(reader.getValue());
                break;
            }
        }
        // Moves the reader from the last attribute back to the element, so readContent's
        // isEmptyElement check and child loop start from the element node.
        reader.moveToElement();
    }

    /**
     * Opens the element through resolver.addRelationship, emits each attribute whose field differs
     * from its setDefaults value, then writes symbolImage and each anyElements entry, and closes
     * with endElement. Attributes follow the order of ATTRIBUTE_NAMES and come before all
     * children.
     */
    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // Since the default is true, this branch runs only for false, so the conditional here
        // yields false every time.
        if(!scaleText)
            resolver.setAttributeValue("chart:scale-text", (scaleText ? "true" : "false"));
        // Tri-state output: 1 writes true, and any other value except -1 writes false.
        if(threeDimensional != -1)
            resolver.setAttributeValue("chart:three-dimensional", (threeDimensional == 1 ? "true" : "false"));
        if(deep != -1)
            resolver.setAttributeValue("chart:deep", (deep == 1 ? "true" : "false"));
        // Code 0 is the unset value for symbolType, so that code is never written.
        if(symbolType != 0)
            resolver.setAttributeValue("chart:symbol-type", SymbolTypeConverter.format(symbolType));
        if(symbolName != 0)
            resolver.setAttributeValue("chart:symbol-name", MarkerShapeConverter.format(symbolName));
        if(symbolWidth != null)
            resolver.setAttributeValue("chart:symbol-width", symbolWidth);
        if(symbolHeight != null)
            resolver.setAttributeValue("chart:symbol-height", symbolHeight);
        if(vertical)
            resolver.setAttributeValue("chart:vertical", (vertical ? "true" : "false"));
        if(connectBars)
            resolver.setAttributeValue("chart:connect-bars", (connectBars ? "true" : "false"));
        if(gapWidth != 0)
            resolver.setAttributeValue("chart:gap-width", XmlNumberConverter.formatInt32(gapWidth));
        if(overlap != 0)
            resolver.setAttributeValue("chart:overlap", XmlNumberConverter.formatInt32(overlap));
        if(japaneseCandleStick)
            resolver.setAttributeValue("chart:japanese-candle-stick", (japaneseCandleStick ? "true" : "false"));
        // A field equal to its DEFAULT_ code is omitted, so reading interpolation none and writing
        // again drops the attribute.
        if(interpolation != DEFAULT_INTERPOLATION)
            resolver.setAttributeValue("chart:interpolation", InterpolationConverter.format(interpolation));
        // The mask gives the unsigned value for comparing with the default 2; values stored by
        // readAttribute are already masked.
        if((splineOrder & 0xffffffffL) != 2)
            resolver.setAttributeValue("chart:spline-order", XmlNumberConverter.formatUInt32(splineOrder));
        if((splineResolution & 0xffffffffL) != 20)
            resolver.setAttributeValue("chart:spline-resolution", XmlNumberConverter.formatUInt32(splineResolution));
        if((pieOffset & 0xffffffffL) != 0)
            resolver.setAttributeValue("chart:pie-offset", XmlNumberConverter.formatUInt32(pieOffset));
        if(lines)
            resolver.setAttributeValue("chart:lines", (lines ? "true" : "false"));
        if(solidType != DEFAULT_SOLID_TYPE)
            resolver.setAttributeValue("chart:solid-type", SolidTypeConverter.format(solidType));
        if(stacked)
            resolver.setAttributeValue("chart:stacked", (stacked ? "true" : "false"));
        if(percentage)
            resolver.setAttributeValue("chart:percentage", (percentage ? "true" : "false"));
        if(linkDataStyleToSource != -1)
            resolver.setAttributeValue("chart:link-data-style-to-source", (linkDataStyleToSource == 1 ? "true" : "false"));
        if(visible != -1)
            resolver.setAttributeValue("chart:visible", (visible == 1 ? "true" : "false"));
        if(logarithmic != -1)
            resolver.setAttributeValue("chart:logarithmic", (logarithmic == 1 ? "true" : "false"));
        // Only non-NaN values are written, so a double read from input always comes back out.
        if(!DoubleHelper.isNaN(maximum))
            resolver.setAttributeValue("chart:maximum", XmlNumberConverter.formatDouble(maximum));
        if(!DoubleHelper.isNaN(minimum))
            resolver.setAttributeValue("chart:minimum", XmlNumberConverter.formatDouble(minimum));
        if(!DoubleHelper.isNaN(origin))
            resolver.setAttributeValue("chart:origin", XmlNumberConverter.formatDouble(origin));
        if(!DoubleHelper.isNaN(intervalMajor))
            resolver.setAttributeValue("chart:interval-major", XmlNumberConverter.formatDouble(intervalMajor));
        // 4294967295 is the unset marker, -1 masked to 32 bits.
        if((intervalMinorDivisor & 0xffffffffL) != 4294967295L)
            resolver.setAttributeValue("chart:interval-minor-divisor", XmlNumberConverter.formatUInt32(intervalMinorDivisor));
        if(tickMarksMajorInner != -1)
            resolver.setAttributeValue("chart:tick-marks-major-inner", (tickMarksMajorInner == 1 ? "true" : "false"));
        if(tickMarksMajorOuter != -1)
            resolver.setAttributeValue("chart:tick-marks-major-outer", (tickMarksMajorOuter == 1 ? "true" : "false"));
        if(tickMarksMinorInner != -1)
            resolver.setAttributeValue("chart:tick-marks-minor-inner", (tickMarksMinorInner == 1 ? "true" : "false"));
        if(tickMarksMinorOuter != -1)
            resolver.setAttributeValue("chart:tick-marks-minor-outer", (tickMarksMinorOuter == 1 ? "true" : "false"));
        if(displayLabel != -1)
            resolver.setAttributeValue("chart:display-label", (displayLabel == 1 ? "true" : "false"));
        if(textOverlap != -1)
            resolver.setAttributeValue("chart:text-overlap", (textOverlap == 1 ? "true" : "false"));
        // Uses the text prefix, as its ATTRIBUTE_NAMES entry does; direction and rotation-angle
        // below use the style prefix.
        if(lineBreak != -1)
            resolver.setAttributeValue("text:line-break", (lineBreak == 1 ? "true" : "false"));
        if(labelArrangement != DEFAULT_LABEL_ARRANGEMENT)
            resolver.setAttributeValue("chart:label-arrangement", LabelArrangementConverter.format(labelArrangement));
        if(direction != 0)
            resolver.setAttributeValue("style:direction", DirectionConverter.format(direction));
        if((rotationAngle & 0xffffffffL) != 4294967295L)
            resolver.setAttributeValue("style:rotation-angle", XmlNumberConverter.formatUInt32(rotationAngle));
        if(dataLabelNumber != 0)
            resolver.setAttributeValue("chart:data-label-number", DataLabelNumberConverter.format(dataLabelNumber));
        if(dataLabelText != -1)
            resolver.setAttributeValue("chart:data-label-text", (dataLabelText == 1 ? "true" : "false"));
        if(dataLabelSymbol != -1)
            resolver.setAttributeValue("chart:data-label-symbol", (dataLabelSymbol == 1 ? "true" : "false"));
        if(meanValue != -1)
            resolver.setAttributeValue("chart:mean-value", (meanValue == 1 ? "true" : "false"));
        if(errorCategory != DEFAULT_ERROR_CATEGORY)
            resolver.setAttributeValue("chart:error-category", ErrorCategoryConverter.format(errorCategory));
        if(!DoubleHelper.isNaN(errorPercentage))
            resolver.setAttributeValue("chart:error-percentage", XmlNumberConverter.formatDouble(errorPercentage));
        if(!DoubleHelper.isNaN(errorMargin))
            resolver.setAttributeValue("chart:error-margin", XmlNumberConverter.formatDouble(errorMargin));
        if(!DoubleHelper.isNaN(errorLowerLimit))
            resolver.setAttributeValue("chart:error-lower-limit", XmlNumberConverter.formatDouble(errorLowerLimit));
        if(!DoubleHelper.isNaN(errorUpperLimit))
            resolver.setAttributeValue("chart:error-upper-limit", XmlNumberConverter.formatDouble(errorUpperLimit));
        if(errorUpperIndicator != -1)
            resolver.setAttributeValue("chart:error-upper-indicator", (errorUpperIndicator == 1 ? "true" : "false"));
        if(errorLowerIndicator != -1)
            resolver.setAttributeValue("chart:error-lower-indicator", (errorLowerIndicator == 1 ? "true" : "false"));
        if(seriesSource != DEFAULT_SERIES_SOURCE)
            resolver.setAttributeValue("chart:series-source", SeriesSourceConverter.format(seriesSource));
        if(regressionType != DEFAULT_REGRESSION_TYPE)
            resolver.setAttributeValue("chart:regression-type", RegressionTypeConverter.format(regressionType));
        // Written with a fixed chart prefix and symbol-image name, whatever prefix the element had
        // on input.
        if(symbolImage != null)
            symbolImage.writeXml("chart", resolver, "symbol-image");
        // Entries are written in the order they were read or added, each with empty prefix and
        // name arguments.
        Iterator iterator = anyElements.iterator();
        try
        {
            while(iterator.hasNext())
                ((NestedElement) iterator.next()).writeXml("", resolver, "");
        }
        finally
        {
            // Disposes the iterator only when it implements IDisposable, inside finally so it also
            // runs when a write throws.
            if(com.aspose.slides.internal.events2.TypeCheck.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Closes the element after every attribute and child has been written.
        resolver.endElement();
    }

    /**
     * Target of appendAnyElementDelegate; appends without checking for null or duplicates.
     */
    private void addAnyElement(NestedElement element)
    {
        anyElements.addItem(element);
    }

    /**
     * Resolves the default codes by parsing fixed names, so they follow whatever codes the
     * converters assign. ATTRIBUTE_NAMES order must match the case numbers in readAttribute and
     * readContent; inserting a name shifts every later case.
     */
    static 
    {
        DEFAULT_INTERPOLATION = InterpolationConverter.parse("none");
        DEFAULT_SOLID_TYPE = SolidTypeConverter.parse("cuboid");
        DEFAULT_LABEL_ARRANGEMENT = LabelArrangementConverter.parse("side-by-side");
        DEFAULT_ERROR_CATEGORY = ErrorCategoryConverter.parse("none");
        DEFAULT_SERIES_SOURCE = SeriesSourceConverter.parse("columns");
        DEFAULT_REGRESSION_TYPE = RegressionTypeConverter.parse("none");
        ATTRIBUTE_NAMES = new com.aspose.slides.internal.events2.NameIndex(new String[] {
            "symbol-image", "chart:scale-text", "chart:three-dimensional", "chart:deep", "chart:symbol-type", "chart:symbol-name", "chart:symbol-width", "chart:symbol-height", "chart:vertical", "chart:connect-bars", 
            "chart:gap-width", "chart:overlap", "chart:japanese-candle-stick", "chart:interpolation", "chart:spline-order", "chart:spline-resolution", "chart:pie-offset", "chart:lines", "chart:solid-type", "chart:stacked", 
            "chart:percentage", "chart:link-data-style-to-source", "chart:visible", "chart:logarithmic", "chart:maximum", "chart:minimum", "chart:origin", "chart:interval-major", "chart:interval-minor-divisor", "chart:tick-marks-major-inner", 
            "chart:tick-marks-major-outer", "chart:tick-marks-minor-inner", "chart:tick-marks-minor-outer", "chart:display-label", "chart:text-overlap", "text:line-break", "chart:label-arrangement", "style:direction", "style:rotation-angle", "chart:data-label-number", 
            "chart:data-label-text", "chart:data-label-symbol", "chart:mean-value", "chart:error-category", "chart:error-percentage", "chart:error-margin", "chart:error-lower-limit", "chart:error-upper-limit", "chart:error-upper-indicator", "chart:error-lower-indicator", 
            "chart:series-source", "chart:regression-type"
        });
    }
}
