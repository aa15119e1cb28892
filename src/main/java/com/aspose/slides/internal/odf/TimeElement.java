/*
 * Reads and writes an ODF form time control: four date-time values held as doubles, the common
 * form attributes, an optional properties child and an optional event-listeners child. readContent
 * hands the attributes to readAttributes, which dispatches on positions in NAME_INDEX. It then
 * reads child nodes up to the element's end tag, keeping only properties and event-listeners.
 * writeXml always emits the four date attributes, emits the other attributes only when they differ
 * from setDefaults, and then writes the two optional children. Unlike a text-bearing control, this
 * element keeps no paragraph content, and any other child is skipped when read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.util.StringIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TimeElement extends ElementBase
{
    /**
     * The four holders are created here and never replaced; setDefaults and readAttributes
     * overwrite their contents with copyTo, so the same objects last for the element's lifetime.
     */
    private DoubleHolder dateValue = new DoubleHolder ();
    private DoubleHolder currentDateValue = new DoubleHolder ();
    private DoubleHolder minDateValue = new DoubleHolder ();
    private DoubleHolder maxDateValue = new DoubleHolder ();
    private String name;
    private String controlImplementation;
    private String id;
    private String bindName;
    private boolean disabled;
    /**
     * Unsigned 32-bit value held in a long; 4294967295 is the default and is not written.
     */
    private long maxLength;
    private boolean printable;
    private boolean readonly;
    private long tabIndex;
    private boolean tabStop;
    private String title;
    private boolean convertEmptyToNull;
    private String dataField;
    private PropertiesElement properties;
    private EventListenersElement eventListeners;
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    /**
     * Indexes 0 and 1 are child local names and 2 to 18 are qualified attribute names; every case
     * label in this class is a position in this list, so reordering it changes which field each
     * attribute fills.
     */
    private static final StringIndexMap NAME_INDEX = new StringIndexMap("properties", "event-listeners", "form:value", "form:current-value", "form:min-value", "form:max-value", "form:name", "form:control-implementation", "form:id", "xforms:bind", "form:disabled", "form:max-length", "form:printable", "form:readonly", "form:tab-index", "form:tab-stop", "form:title", "form:convert-empty-to-null", "form:data-field");
    @Override
    protected void readContent(XmlReader rdr)
    {
        // Kept so that the loop can detect this element's end tag once the reader has moved on.
        String elementName = rdr.getLocalName();
        readAttributes (rdr);
        // An empty element has no end-tag node to stop the loop, so reading ends here.
        if (rdr.isEmptyElement())
            return;
        boolean skipped = false;
        // After skip() the reader is already on the next node, so read() is bypassed once;
        // otherwise the node after a skipped subtree would be missed.
        while (skipped && !rdr.isEof() || rdr.read())
        {
            skipped = false;
            // 15: end element node
            if (rdr.getNodeType() == 15 && StringUtil.areEqual(rdr.getLocalName(), elementName))
                break;
            // 1: element node
            if (rdr.getNodeType() == 1)
            {
                String childName = rdr.getLocalName();
                // Only properties and event-listeners are kept; a p child or any other element
                // falls to default and is skipped with its subtree.
                switch (NAME_INDEX.indexOf(childName))
                {
                    case 0:
                        // A later properties child overwrites an earlier one.
                        properties = new PropertiesElement(rdr);
                        continue;
                    case 1:
                        eventListeners = new EventListenersElement(rdr);
                        continue;
                    default:
                        rdr.skip();
                        skipped = true;
                        continue;
                }
            }
            else
                continue;
        }
    }

    /**
     * Fills fields from every attribute of the current element, ignoring names the table does not
     * hold; a repeated attribute keeps its last value.
     */
    private void readAttributes(XmlReader rdr)
    {
        for (; rdr.moveToNextAttribute(); )
        {
            // xmlns declarations carry no form data and are skipped.
            if ("xmlns".equals(rdr.getPrefix()))
                continue;
            String attributeName = rdr.getName();
            boolean handled;
            switch (NAME_INDEX.indexOf(attributeName))
            {
                case 2:
                    handled = true;
                    // Parses the attribute text into a double using DefaultFormat.getDefault() and
                    // copies the result into the existing dateValue holder instead of replacing
                    // it.
                    DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (dateValue);
                    break;
                case 3:
                    handled = true;
                    DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (currentDateValue);
                    break;
                case 4:
                    handled = true;
                    DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (minDateValue);
                    break;
                case 5:
                    handled = true;
                    DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (maxDateValue);
                    break;
                case 6:
                    handled = true;
                    name = rdr.getValue();
                    break;
                case 7:
                    handled = true;
                    controlImplementation = rdr.getValue();
                    break;
                case 8:
                    handled = true;
                    id = rdr.getValue();
                    break;
                case 9:
                    handled = true;
                    bindName = rdr.getValue();
                    break;
                case 10:
                    handled = true;
                    disabled = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 11:
                    handled = true;
                    // The mask turns the 32-bit result into a non-negative long, so an all-ones
                    // value reads back as 4294967295.
                    maxLength = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                    break;
                case 12:
                    handled = true;
                    printable = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 13:
                    handled = true;
                    readonly = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 14:
                    handled = true;
                    tabIndex = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                    break;
                case 15:
                    handled = true;
                    tabStop = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 16:
                    handled = true;
                    title = rdr.getValue();
                    break;
                case 17:
                    handled = true;
                    convertEmptyToNull = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 18:
                    handled = true;
                    dataField = rdr.getValue();
                    break;
                default:
                    handled = false;
            }
            // When the qualified name as written does not match, the name from resolveName gets a
            // second lookup, and a match assigns the same field that the first switch would have.
            if (!handled)
            {
                String resolvedName = resolveName (rdr);
                switch (NAME_INDEX.indexOf(resolvedName))
                {
                    case 2:
                        DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (dateValue);
                        break;
                    case 3:
                        DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (currentDateValue);
                        break;
                    case 4:
                        DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (minDateValue);
                        break;
                    case 5:
                        DoubleHolder.parse(rdr.getValue(), DefaultFormat.getDefault(), 16).copyTo (maxDateValue);
                        break;
                    case 6:
                        name = rdr.getValue();
                        break;
                    case 7:
                        controlImplementation = rdr.getValue();
                        break;
                    case 8:
                        id = rdr.getValue();
                        break;
                    case 9:
                        bindName = rdr.getValue();
                        break;
                    case 10:
                        disabled = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 11:
                        maxLength = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                        break;
                    case 12:
                        printable = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 13:
                        readonly = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 14:
                        tabIndex = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                        break;
                    case 15:
                        tabStop = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 16:
                        title = rdr.getValue();
                        break;
                    case 17:
                        convertEmptyToNull = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 18:
                        dataField = rdr.getValue();
                        break;
                }

            }
        }

        // Moves the reader back from the attributes to the element, where readContent then tests
        // isEmptyElement.
        rdr.moveToElement();
    }

    /**
     * Reads the element from the reader through the base readFrom.
     */
    public TimeElement(XmlReader rdr)
    {
        readFrom (rdr);
    }

    /**
     * Creates an element through the base initialize without reading input.
     */
    public TimeElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The date holders are given DoubleHolder.DEFAULT_VALUE by copying into them, keeping the
        // holder objects created at declaration.
        DoubleHolder.DEFAULT_VALUE.copyTo(dateValue);
        DoubleHolder.DEFAULT_VALUE.copyTo(currentDateValue);
        DoubleHolder.DEFAULT_VALUE.copyTo(minDateValue);
        DoubleHolder.DEFAULT_VALUE.copyTo(maxDateValue);
        disabled = false;
        // These defaults are the values that writeXml tests against when it decides whether to
        // leave an attribute out.
        maxLength = 4294967295L;
        printable = true;
        readonly = false;
        tabIndex = 0L;
        tabStop = true;
        convertEmptyToNull = false;
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate overrides only getDelegateId, returning a fixed identifier string.
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TimeElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TimeElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TimeElementData.AddEventListenersInternal()";
            }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TimeElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    /**
     * Nothing is created here; the optional children exist only if readContent reads them.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rslv, String name)
    {
        // The parameter name is the element's local name and hides the field of the same name,
        // which is why the field is read as this.name below.
        rslv.addRelationship (prefix, name, null);
        // All four date attributes are written unconditionally, each formatted from the stored
        // double with the same pattern, even when the holder still has its default value.
        rslv.setAttributeValue ("form:value", XmlNumberConverter.formatDateTime(dateValue.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        rslv.setAttributeValue ("form:current-value", XmlNumberConverter.formatDateTime(currentDateValue.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        rslv.setAttributeValue ("form:min-value", XmlNumberConverter.formatDateTime(minDateValue.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        rslv.setAttributeValue ("form:max-value", XmlNumberConverter.formatDateTime(maxDateValue.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        if (this.name != null)
            rslv.setAttributeValue ("form:name", this.name);
        if (controlImplementation != null)
            rslv.setAttributeValue ("form:control-implementation", controlImplementation);
        // id is written without a null check, unlike name.
        rslv.setAttributeValue ("form:id", id);
        if (bindName != null)
            rslv.setAttributeValue ("xforms:bind", bindName);
        // Written only when true, so the value emitted is always true.
        if (disabled)
            rslv.setAttributeValue ("form:disabled", disabled ? "true" : "false");
        // Written only when the unsigned value differs from 4294967295; for example, 255 is
        // written as 255.
        if ((maxLength & 0xffffffffL) != 4294967295L)
            rslv.setAttributeValue ("form:max-length", XmlNumberConverter.formatUnsigned(maxLength));
        // printable and tabStop default to true, so they appear only when false.
        if (!printable)
            rslv.setAttributeValue ("form:printable", printable ? "true" : "false");
        if (readonly)
            rslv.setAttributeValue ("form:readonly", readonly ? "true" : "false");
        // A tab index of 0 is the default and is omitted.
        if ((tabIndex & 0xffffffffL) != 0L)
            rslv.setAttributeValue ("form:tab-index", XmlNumberConverter.formatUnsigned(tabIndex));
        if (!tabStop)
            rslv.setAttributeValue ("form:tab-stop", tabStop ? "true" : "false");
        if (title != null)
            rslv.setAttributeValue ("form:title", title);
        if (convertEmptyToNull)
            rslv.setAttributeValue ("form:convert-empty-to-null", convertEmptyToNull ? "true" : "false");
        if (dataField != null)
            rslv.setAttributeValue ("form:data-field", dataField);
        // properties is written before event-listeners, each only if it was read or set.
        if (properties != null)
            properties.writeXml ("form", rslv, "properties");
        if (eventListeners != null)
            eventListeners.writeXml ("office", rslv, "event-listeners");
        // Closes the element opened by addRelationship; it must come after every attribute and
        // child.
        rslv.endElement();
    }
}
