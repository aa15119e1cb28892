/*
 * Reads and writes a value-carrying element with a fixed flag, a name, a data style name, typed
 * values and collected text content. readAttributes parses each attribute into its field.
 * readContent appends text and whitespace nodes to textContent and skips child elements.
 * setDefaults seeds sentinels (-1, NaN, default date and time), and writeXml omits any attribute
 * whose field still equals its sentinel. The name is written unconditionally, and the text goes to
 * mapUri just before endElement.
 */
package com.aspose.slides.internal.odf;

public class ValueElement extends com.aspose.slides.internal.odf.ElementBase
{
    /**
     * Tri-state: -1 means unset and suppresses text:fixed, 1 is written as "true", and anything
     * else as "false".
     */
    private byte fixedFlag;
    private String name;
    private String dataStyleName;
    private double value;
    /**
     * Allocated here so that setDefaults and the parsers can copyTo into it. The holder object is
     * never replaced.
     */
    private com.aspose.slides.ms.System.DoubleHolder dateValue = new com.aspose.slides.ms.System.DoubleHolder();
    private com.aspose.slides.ms.System.TimeInterval timeValue = new com.aspose.slides.ms.System.TimeInterval();
    private byte booleanValue;
    private String stringValue;
    private String textContent;

    /**
     * The sentinel that marks dateValue as absent. writeXml writes office:date-value only when the
     * two differ.
     */
    public static final com.aspose.slides.ms.System.DoubleHolder defaultDate = com.aspose.slides.ms.System.DoubleHolder.DEFAULT_VALUE.copy();
    public static final com.aspose.slides.ms.System.TimeInterval defaultTime = com.aspose.slides.ms.System.TimeInterval.DEFAULT_VALUE.copy();

    /**
     * There are eight keys, and their positions 0..7 are the case labels in both readAttributes
     * switches. No key is an element name, so no child element is ever kept.
     */
    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys
        = new com.aspose.slides.internal.helpers.NameIndex("text:fixed", "text:name", "style:data-style-name",
            "office:value", "office:date-value", "office:time-value", "office:boolean-value", 
            "office:string-value");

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
            else if (reader.getNodeType() == 3 ||   // text
                reader.getNodeType() == 13 ||         // whitespace
                reader.getNodeType() == 14)           // significant whitespace
            {
                // Text, whitespace and significant-whitespace nodes are joined in arrival order.
                // For example, "12" then " " gives "12 ".
                this.textContent = com.aspose.slides.ms.System.StringUtil.concat(this.textContent, reader.getValue());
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
                    // parseBoolean yields the byte that writeXml later maps back: 1 becomes
                    // "true", -1 is omitted, and any other value becomes "false".
                    this.fixedFlag = parseBoolean(reader.getValue());
                    __process = false;
                    break;
                case 1:
                    this.name = reader.getValue();
                    __process = false;
                    break;
                case 2:
                    this.dataStyleName = reader.getValue();
                    __process = false;
                    break;
                case 3:
                    this.value = parseDoubleValue(reader.getValue());
                    __process = false;
                    break;
                case 4:
                    // The date text is parsed with DefaultFormat and flag 16, and the result is
                    // copied into the existing holder.
                    com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(this.dateValue);
                    __process = false;
                    break;
                case 5:
                    parseDuration(reader.getValue()).copyTo(this.timeValue);
                    __process = false;
                    break;
                case 6:
                    this.booleanValue = parseBoolean(reader.getValue());
                    __process = false;
                    break;
                case 7:
                    this.stringValue = reader.getValue();
                    __process = false;
                    break;

            }

            if (!__process)
                continue;

            // Reached only when the qualified name matched none of the eight keys. The name
            // returned by resolveName gets the same handling.
            switch (attributeKeys.indexOf(resolveName(reader)))
            {
                case 0:
                    this.fixedFlag = parseBoolean(reader.getValue());
                    break;
                case 1:
                    this.name = reader.getValue();
                    break;
                case 2:
                    this.dataStyleName = reader.getValue();
                    break;
                case 3:
                    this.value = parseDoubleValue(reader.getValue());
                    break;
                case 4:
                    com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(this.dateValue);
                    break;
                case 5:
                    parseDuration(reader.getValue()).copyTo(this.timeValue);
                    break;
                case 6:
                    this.booleanValue = parseBoolean(reader.getValue());
                    break;
                case 7:
                    this.stringValue = reader.getValue();
                    break;
            }
        }

        reader.moveToElement();
    }

    public ValueElement(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        readFrom(reader);
    }

    public ValueElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        // These are the sentinels writeXml checks: -1 for both byte flags, NaN for value, and the
        // shared default date and time copies.
        this.fixedFlag = -1;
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
        if (this.fixedFlag != -1)
            resolver.setAttributeValue("text:fixed", this.fixedFlag == 1 ? "true" : "false");

        // Passed without a null check, unlike the optional attributes that follow.
        resolver.setAttributeValue("text:name", name);
        if (this.dataStyleName != null)
            resolver.setAttributeValue("style:data-style-name", this.dataStyleName);

        // Only NaN suppresses office:value, so 0 or a negative value is still written.
        if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(this.value))
            resolver.setAttributeValue("office:value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromDouble(this.value));

        // The date is formatted from a copy with the pattern "yyyy-MM-ddTHH:mm:ss.fffffffK".
        if (com.aspose.slides.ms.System.DoubleHolder.notEquals(this.dateValue, this.defaultDate))
            resolver.setAttributeValue("office:date-value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromDateTime(this.dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));

        if (com.aspose.slides.ms.System.TimeInterval.notEquals(this.timeValue, this.defaultTime))
            resolver.setAttributeValue("office:time-value", formatDuration(this.timeValue.copy()));

        if (this.booleanValue != -1)
            resolver.setAttributeValue("office:boolean-value", this.booleanValue == 1 ? "true" : "false");

        if (this.stringValue != null)
            resolver.setAttributeValue("office:string-value", this.stringValue);

        // The collected text is handed to mapUri after all attributes and before endElement. A
        // null value, meaning no text node was read, skips the call.
        if (this.textContent != null)
            resolver.mapUri(this.textContent);
        resolver.endElement();
    }
}
