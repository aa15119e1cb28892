/*
 * Reads and writes a declaration element that carries a name, a formula, a value type, a currency
 * and one typed value. The typed value may be numeric, date, time, boolean or string.
 * readAttributes parses each of the nine attributes into a field through a helper matched to its
 * type. setDefaults places a sentinel in every optional field. writeXml compares each field with
 * its sentinel and writes only the attributes that were set. Child elements are skipped, and the
 * name is always passed to the writer.
 */
package com.aspose.slides.internal.odf;

public class UserFieldDecl extends com.aspose.slides.internal.odf.ElementBase
{
    public abstract static class AppendUserFieldDeclDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class AddUserFieldDeclDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    private String name;
    private String formula;
    /**
     * A code from ValueTypeConverter. 0 is the default and suppresses office:value-type on output.
     */
    private int valueType;
    /**
     * NaN means "no numeric value"; writeXml tests it with DoubleHelper.isNaN.
     */
    private double value;
    private String currency;
    private com.aspose.slides.ms.System.DoubleHolder dateValue = new com.aspose.slides.ms.System.DoubleHolder();
    private com.aspose.slides.ms.System.TimeInterval timeValue = new com.aspose.slides.ms.System.TimeInterval();
    /**
     * Tri-state: -1 means unset, 1 is written as "true", and any other value as "false".
     */
    private byte booleanValue;
    private String stringValue;

    /**
     * The sentinel for dateValue. It is copied into the field by setDefaults and compared by
     * writeXml to decide whether office:date-value is written.
     */
    public static final com.aspose.slides.ms.System.DoubleHolder defaultDate = com.aspose.slides.ms.System.DoubleHolder.DEFAULT_VALUE.copy();
    public static final com.aspose.slides.ms.System.TimeInterval defaultTime = com.aspose.slides.ms.System.TimeInterval.DEFAULT_VALUE.copy();

    /**
     * There are nine keys, and their positions 0..8 are the case labels in both switches of
     * readAttributes.
     */
    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys
        = new com.aspose.slides.internal.helpers.NameIndex("text:name", "text:formula", "office:value-type", "office:value", 
            "office:currency", "office:date-value", "office:time-value", "office:boolean-value", "office:string-value");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean __skipEndElement = false;
        // after skip() the reader already stands on the next node
        while (__skipEndElement && !reader.isEOF() || reader.read())
        {
            __skipEndElement = false;

            if (reader.getNodeType() == 1) // element
            {
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        __skipEndElement = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 15) // end element
            {
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
                    break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        boolean __process = true;
        while (reader.moveToNextAttribute())
        {
            __process = true;
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            switch (attributeKeys.indexOf(reader.getName()))
            {
                case 0:
                    this.name = reader.getValue();
                    __process = false;
                    break;
                case 1:
                    this.formula = reader.getValue();
                    __process = false;
                    break;
                case 2:
                    // The attribute text becomes an int code here and is turned back into text
                    // with ValueTypeConverter.format in writeXml.
                    this.valueType = com.aspose.slides.internal.odf.ValueTypeConverter.parse(reader.getValue());
                    __process = false;
                    break;
                case 3:
                    this.value = parseDoubleValue(reader.getValue());
                    __process = false;
                    break;
                case 4:
                    this.currency = reader.getValue();
                    __process = false;
                    break;
                case 5:
                    // Parses the date text with DefaultFormat and flag 16, then copies the result
                    // into the existing dateValue holder instead of replacing the reference.
                    com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(this.dateValue);
                    __process = false;
                    break;
                case 6:
                    // parseDuration's result is copied into timeValue. A value equal to
                    // defaultTime is treated as absent when writing.
                    parseDuration(reader.getValue()).copyTo(this.timeValue);
                    __process = false;
                    break;
                case 7:
                    this.booleanValue = parseBoolean(reader.getValue());
                    __process = false;
                    break;
                case 8:
                    this.stringValue = reader.getValue();
                    __process = false;
                    break;
            }

            if (!__process)
                continue;

            // The fallback pass runs only when the qualified name matched none of the nine keys.
            // It repeats the same parsing on the name returned by resolveName.
            switch (attributeKeys.indexOf(resolveName(reader)))
            {
                case 0:
                    this.name = reader.getValue();
                    break;
                case 1:
                    this.formula = reader.getValue();
                    break;
                case 2:
                    this.valueType = com.aspose.slides.internal.odf.ValueTypeConverter.parse(reader.getValue());
                    break;
                case 3:
                    this.value = parseDoubleValue(reader.getValue());
                    break;
                case 4:
                    this.currency = reader.getValue();
                    break;
                case 5:
                    com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(this.dateValue);
                    break;
                case 6:
                    parseDuration(reader.getValue()).copyTo(this.timeValue);
                    break;
                case 7:
                    this.booleanValue = parseBoolean(reader.getValue());
                    break;
                case 8:
                    this.stringValue = reader.getValue();
                    break;
            }
        }

        reader.moveToElement();
    }

    public UserFieldDecl(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        readFrom(reader);
    }

    public UserFieldDecl()
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        // Each line restores one sentinel that writeXml checks: 0, NaN, defaultDate, defaultTime
        // and -1.
        this.valueType = 0;
        this.value = Double.NaN;
        this.defaultDate.copyTo(this.dateValue);
        this.defaultTime.copyTo(this.timeValue);
        this.booleanValue = -1;
    }

    @Override
    protected void initDelegates()
    {
        // no delegates
    }
    
    @Override
    protected void createChildren()
    {
        // no children
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) 
    {
        resolver.addRelationship(prefix, localName, null);
        // Unlike the other attributes, text:name is passed without a null or default check.
        resolver.setAttributeValue("text:name", this.name);
        if (this.formula != null)
            resolver.setAttributeValue("text:formula", this.formula);

        if (this.valueType != 0)
            resolver.setAttributeValue("office:value-type", com.aspose.slides.internal.odf.ValueTypeConverter.format(this.valueType));

        // NaN is the only "unset" marker, so a parsed 0 is still written.
        if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(this.value))
            resolver.setAttributeValue("office:value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromDouble(this.value));

        if (this.currency != null)
            resolver.setAttributeValue("office:currency", this.currency);

        // A copy of the date is formatted with the pattern "yyyy-MM-ddTHH:mm:ss.fffffffK", seven
        // fractional digits followed by a zone designator.
        if (com.aspose.slides.ms.System.DoubleHolder.notEquals(this.dateValue, this.defaultDate))
            resolver.setAttributeValue("office:date-value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromDateTime(this.dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));

        // The duration is formatted from a copy, so formatDuration works on a separate object
        // rather than on the field.
        if (com.aspose.slides.ms.System.TimeInterval.notEquals(this.timeValue, this.defaultTime))
            resolver.setAttributeValue("office:time-value", formatDuration(this.timeValue.copy()));

        // Example: a source "false" is stored as whatever parseBoolean returns. If that is not 1
        // and not -1, it is written back as "false".
        if (this.booleanValue != -1)
            resolver.setAttributeValue("office:boolean-value", this.booleanValue == 1 ? "true" : "false");

        if (this.stringValue != null)
            resolver.setAttributeValue("office:string-value", this.stringValue);

        resolver.endElement();
    }
}
