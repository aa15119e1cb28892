/*
 * Holds the attributes of a cell-like element: name, formula, value type, numeric, currency, date,
 * time, boolean and string values, display mode and data-style name, plus its text. readContent
 * fills the fields from attributes through readAttributes, then gathers text up to the matching
 * end tag and skips child elements. Each optional field has an unset marker set in setDefaults:
 * NaN, -1, 0, null, or equality with DEFAULT_DATE or DEFAULT_TIME. writeXml tests every field
 * against its marker and writes only attributes that are set. The one exception is text:name,
 * which is always passed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.TimeInterval;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Содержит имя, формулу, значение и стиль данных элемента.
*/  
public class TableCell extends ElementBase 
{

    /** 
     Содержит имя.
    */ 
    private java.lang.String textName;

    /** 
     Содержит формулу.
    */  
    private java.lang.String formula;

    /** 
     Содержит тип значения.
    */ 
    private int valueType;

    /** 
     Содержит числовое значение.
    */ 
    private double value;

    /** 
     Содержит валюту значения.
    */ 
    private java.lang.String currency;

    /** 
     Содержит дату значения.
    */ 
    private DoubleHolder dateValue = new DoubleHolder();

    /** 
     Содержит время значения.
    */ 
    private TimeInterval timeValue = new TimeInterval();

    /** 
     Содержит логическое значение (-1, если не задано).
    */ 
    private byte booleanValue;

    /** 
     Содержит строковое значение.
    */ 
    private java.lang.String stringValue;

    /** 
     Содержит режим отображения.
    */ 
    private int display;

    /** 
     Содержит имя стиля данных.
    */ 
    private java.lang.String styleName;

    /** 
     Содержит текстовое содержимое.
    */ 
    private java.lang.String content;

    /**
     * Shared reference values. setDefaults copies them into each instance, and writeXml compares
     * against them to decide whether the date and time attributes are written.
     */
    public static final DoubleHolder DEFAULT_DATE = DoubleHolder.EMPTY.copy();

    public static final TimeInterval DEFAULT_TIME = TimeInterval.ZERO.copy();

    /**
     * Case numbers in readAttributes are positions here, from 0 (text:name) to 10
     * (style:data-style-name). Adding or moving a name means renumbering both switches.
     */
    private static final com.aspose.slides.internal.shared.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.shared.NameIndex("text:name", "text:formula", "office:value-type", "office:value", "office:currency", "office:date-value", "office:time-value", "office:boolean-value", "office:string-value", "text:display", "style:data-style-name");

    @Override
    protected void readContent(XmlReader reader) 
    {
        String startName = reader.getLocalName();
        // The start name is taken first because readAttributes leaves the reader on the element
        // again, and the loop needs this name to find the closing tag.
        readAttributes(reader);

        if (reader.isEmptyElement()) 
        {
            return;
        }

        // После пропуска элемента читатель уже стоит на следующем узле.
        boolean flag = false;
        // 15 - конец элемента
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) 
        {
            // Cleared each pass so that only the iteration right after skip() avoids calling
            // read(). Otherwise the node following a skipped child would be lost.
            flag = false;

            // 1 - элемент
            if (reader.getNodeType() == 1) 
            {
                // No child element is recognised, so each one is skipped whole and its inner text
                // never reaches content.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) 
                {
                    default:
                        reader.skip();
                        flag = true;
                        continue;
                }
            }

            // 3, 4, 13, 14 - текстовые узлы
            if (reader.getNodeType() != 3 && reader.getNodeType() != 4 && reader.getNodeType() != 13 && reader.getNodeType() != 14) 
            {
                continue;
            }

            // Accepted node types are 3, 4, 13 and 14. Their values are appended in order, so
            // content keeps the whitespace nodes as well.
            content = StringHelper.concat(content, reader.getValue());
        }
    }

    private void readAttributes(XmlReader reader) 
    {
        while (reader.moveToNextAttribute()) 
        {
            if ("xmlns".equals(reader.getPrefix())) 
            {
                continue;
            }

            boolean flag = true;
            // A value is parsed only by its own case; value type, value and currency are read
            // independently and are not checked against each other.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) 
            {
                case 0:
                    textName = reader.getValue();
                    break;
                case 1:
                    formula = reader.getValue();
                    break;
                case 2:
                    valueType = ValueTypeConverter.parse(reader.getValue());
                    break;
                case 3:
                    // With no office:value attribute, value stays NaN from setDefaults, which is
                    // how writeXml knows to leave it out.
                    value = parseDoubleValue(reader.getValue());
                    break;
                case 4:
                    currency = reader.getValue();
                    break;
                case 5:
                    // The field is never reassigned, so the parsed result lands in this instance's
                    // own holder, and the constant passed as the third argument goes to
                    // DoubleHolder.parse as is.
                    DoubleHolder.parse(reader.getValue(), DefaultFormat.getInstance(), 0x10).copyTo(dateValue);
                    break;
                case 6:
                    // The duration is copied into timeValue, which keeps its own object for the
                    // lifetime of the cell.
                    parseDuration(reader.getValue()).copyTo(timeValue);
                    break;
                case 7:
                    // Stored as a byte: -1 means absent and 1 means true, matching the test in
                    // writeXml.
                    booleanValue = parseBoolean(reader.getValue());
                    break;
                case 8:
                    stringValue = reader.getValue();
                    break;
                case 9:
                    display = CellDisplayConverter.parse(reader.getValue());
                    break;
                case 10:
                    styleName = reader.getValue();
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag) 
            {
                // Fallback through resolveName for attributes whose qualified name was not found,
                // covering the same eleven fields.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) 
                {
                    case 0:
                        textName = reader.getValue();
                        break;
                    case 1:
                        formula = reader.getValue();
                        break;
                    case 2:
                        valueType = ValueTypeConverter.parse(reader.getValue());
                        break;
                    case 3:
                        value = parseDoubleValue(reader.getValue());
                        break;
                    case 4:
                        currency = reader.getValue();
                        break;
                    case 5:
                        DoubleHolder.parse(reader.getValue(), DefaultFormat.getInstance(), 0x10).copyTo(dateValue);
                        break;
                    case 6:
                        parseDuration(reader.getValue()).copyTo(timeValue);
                        break;
                    case 7:
                        booleanValue = parseBoolean(reader.getValue());
                        break;
                    case 8:
                        stringValue = reader.getValue();
                        break;
                    case 9:
                        display = CellDisplayConverter.parse(reader.getValue());
                        break;
                    case 10:
                        styleName = reader.getValue();
                        break;
                }
            }
        }

        // Returns from the attribute list to the element so that readContent's isEmptyElement
        // check is made on the element itself.
        reader.moveToElement();
    }

    /**
     Инициализирует новый экземпляр класса TableCell из текущего узла заданного XmlReader.
     @param reader XmlReader.
    */
    public TableCell(XmlReader reader) 
    {
        readFrom(reader);
    }

    /**
     Инициализирует новый экземпляр класса TableCell.
    */
    public TableCell() 
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        valueType = 0;

        // NaN is the unset marker, because any real number, 0 included, could be a genuine value.
        value = Double.NaN;

        // Copying instead of assigning keeps dateValue separate from the shared DEFAULT_DATE, so a
        // later copyTo in readAttributes cannot alter the constant seen by other cells.
        DEFAULT_DATE.copyTo(dateValue);

        DEFAULT_TIME.copyTo(timeValue);

        // -1 is the unset marker for booleanValue, tested in writeXml before office:boolean-value
        // is written.
        booleanValue = (byte) -1;

        display = 0;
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
    public void writeXml(String prefix, RelationshipUriResolver serializer, String elementName) 
    {
        serializer.addRelationship(prefix, elementName, null);
        // Written without a null check, unlike every other attribute here.
        serializer.setAttributeValue("text:name", textName);
        if (formula != null) 
        {
            serializer.setAttributeValue("text:formula", formula);
        }

        if (valueType != 0) 
        {
            serializer.setAttributeValue("office:value-type", ValueTypeConverter.toXmlString(valueType));
        }

        // DoubleHelper.isNaN is used because NaN never equals itself, so a plain comparison could
        // not detect the unset marker.
        if (!DoubleHelper.isNaN(value)) 
        {
            serializer.setAttributeValue("office:value", XmlNumberConverter.formatDouble(value));
        }

        if (currency != null) 
        {
            serializer.setAttributeValue("office:currency", currency);
        }

        if (DoubleHolder.notEquals(dateValue, DEFAULT_DATE)) 
        {
            // The pattern gives a date, a literal T, the time with seven fractional-second digits,
            // and K for the time-zone part.
            serializer.setAttributeValue("office:date-value", XmlNumberConverter.formatDateTime(dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }

        if (TimeInterval.notEquals(timeValue, DEFAULT_TIME)) 
        {
            // Written only when the duration differs from DEFAULT_TIME, so a zero-length duration
            // is never emitted.
            serializer.setAttributeValue("office:time-value", formatDuration(timeValue.copy()));
        }

        if (booleanValue != (byte) -1) 
        {
            serializer.setAttributeValue("office:boolean-value", (booleanValue == 1) ? "true" : "false");
        }

        if (stringValue != null) 
        {
            serializer.setAttributeValue("office:string-value", stringValue);
        }

        if (display != 0) 
        {
            serializer.setAttributeValue("text:display", CellDisplayConverter.toXmlString(display));
        }

        if (styleName != null) 
        {
            serializer.setAttributeValue("style:data-style-name", styleName);
        }

        if (content != null) 
        {
            serializer.writeText(content);
        }

        serializer.writeEndElement();
    }
}
