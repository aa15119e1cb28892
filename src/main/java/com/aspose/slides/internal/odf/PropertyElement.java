/*
 * Holds one form property: a name, a value-type code, and typed value slots for a number,
 * currency, date, time, boolean and string. readContent reads the attributes into these slots
 * through readAttributes and then skips every child element. Unset slots keep sentinels: NaN, the
 * shared defaultDate and defaultTime, -1 for the boolean, and null for the strings. writeXml
 * compares against these sentinels to omit unset attributes, but it always passes the property
 * name and the value type.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DateTime;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PropertyElement extends ElementBase
{
    private String name;
    private int valueType; // default: 0
    /**
     * NaN marks "no number"; writeXml tests it with isNaN because NaN never compares equal to
     * itself.
     */
    private double value; // default: Double.NaN
    private String currency;
    /**
     * The dateValue and timeValue objects are never reassigned; parsing and setDefaults copy into
     * them with copyTo, so each element keeps its own instances.
     */
    private DateTime dateValue = new DateTime();
    private TimeSpan timeValue = new TimeSpan();
    /**
     * Three states: -1 is unset, 1 is written as "true", and any other value is written as
     * "false".
     */
    private byte booleanValue; // default: -1 (not set)
    private String stringValue;

    /**
     * Shared sentinels built as copies of EMPTY; setDefaults copies them in and writeXml compares
     * against them, so a value equal to the sentinel counts as unset and is not written.
     */
    public static final DateTime defaultDate;
    public static final TimeSpan defaultTime;

    static
    {
        defaultDate = DateTime.EMPTY.copy();
        defaultTime = TimeSpan.EMPTY.copy();
    }

    private static final NameIndex attributeNames = new NameIndex(
            "form:property-name",
            "office:value-type",
            "office:value",
            "office:currency",
            "office:date-value",
            "office:time-value",
            "office:boolean-value",
            "office:string-value"
            );

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String elementName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;

        boolean skipRead = false;
        // stops at the matching end element (node type 15)
        while ((skipRead && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
        {
            skipRead = false;
            if (xmlReader.getNodeType() == 1 /* element */)
            {
                // The switch has only a default case, so every child element is skipped, whatever
                // its name.
                switch (attributeNames.indexOf(xmlReader.getLocalName()))
                {
                    default:
                        // unknown element: skip it
                        xmlReader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while(reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean handled = true;
            // Matching is by qualified name first, with the inherited resolveName as the fallback
            // below.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 0 /* form:property-name*/:
                    name = reader.getValue();
                    break;
                case 1 /* office:value-type*/:
                    valueType = ValueTypeConverter3.parse(reader.getValue());
                    break;
                case 2 /* office:value*/:
                    value = parseDoubleValue(reader.getValue());
                    break;
                case 3 /* office:currency*/:
                    currency = reader.getValue();
                    break;
                case 4 /* office:date-value*/:
                    // The parsed date is copied into the existing dateValue instead of replacing
                    // the reference.
                    DateTime.parse(reader.getValue(), DefaultFormat.getFormatProvider(), 16).copyTo(dateValue);
                    break;
                case 5 /* office:time-value*/:
                    // The duration from the inherited parseDuration is copied into the existing
                    // timeValue.
                    parseDuration(reader.getValue()).copyTo(timeValue);
                    break;
                case 6 /* office:boolean-value*/:
                    booleanValue = parseBoolean(reader.getValue());
                    break;
                case 7 /* office:string-value*/:
                    stringValue = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // Same cases as the first switch, looked up with the name from resolveName; names
                // that still do not match are ignored.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0 /* form:property-name*/:
                        name = reader.getValue();
                        break;
                    case 1 /* office:value-type*/:
                        valueType = ValueTypeConverter3.parse(reader.getValue());
                        break;
                    case 2 /* office:value*/:
                        value = parseDoubleValue(reader.getValue());
                        break;
                    case 3 /* office:currency*/:
                        currency = reader.getValue();
                        break;
                    case 4 /* office:date-value*/:
                        DateTime.parse(reader.getValue(), DefaultFormat.getFormatProvider(), 16).copyTo(dateValue);
                        break;
                    case 5 /* office:time-value*/:
                        parseDuration(reader.getValue()).copyTo(timeValue);
                        break;
                    case 6 /* office:boolean-value*/:
                        booleanValue = parseBoolean(reader.getValue());
                        break;
                    case 7 /* office:string-value*/:
                        stringValue = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public PropertyElement(XmlReader xmlReader)
    {
        super();

        readFrom(xmlReader);
    }

    public PropertyElement()
    {
        super();

        initialize();
    }

    @Override
    protected void setDefaults()
    {
        valueType = 0;
        value = Double.NaN;
        defaultDate.copyTo(this.dateValue);
        defaultTime.copyTo(this.timeValue);
        // A freshly initialised property therefore writes no office:boolean-value.
        booleanValue = -1; // not set
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // The property name and value type are passed even when name is null or valueType still
        // holds 0.
        resolver.setAttributeValue("form:property-name", name);
        resolver.setAttributeValue("office:value-type", ValueTypeConverter3.format(valueType));
        if (!DoubleHelper.isNaN(value))
            resolver.setAttributeValue("office:value", XmlNumberConverter.fromDouble(value));
        if (currency != null)
            resolver.setAttributeValue("office:currency", currency);
        // Written with seven fractional-second digits and a time-zone designator; a copy of the
        // stored value is passed to the converter.
        if (DateTime.notEquals(dateValue, defaultDate))
            resolver.setAttributeValue("office:date-value", XmlNumberConverter.fromDateTime(dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        if (TimeSpan.notEquals(timeValue, defaultTime))
            resolver.setAttributeValue("office:time-value", formatDuration(timeValue.copy()));
        // Example: 1 writes "true", 0 writes "false", and -1 writes nothing.
        if (booleanValue != -1)
            resolver.setAttributeValue("office:boolean-value", booleanValue == 1 ? "true" : "false");
        if (stringValue != null)
            resolver.setAttributeValue("office:string-value", stringValue);

        resolver.endElement();
    }
}
