/*
 * Holds the typed value attributes of an ODF cell (number, currency, date, time, boolean, string),
 * reading them from an XmlReader and writing them back through a RelationshipUriResolver.
 * setDefaults marks each typed value as unset (NaN, the default date and time, -1), and
 * readAttributes overwrites only those present on the element. writeXml emits only the values that
 * differ from those unset markers or are non-null. Child elements carry nothing here and are
 * skipped while reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeInterval;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class OdfCellValue extends ElementBase
{
	/**
	 * NaN marks it unset, and writeXml omits office:value while it stays NaN; office:value="3.5"
	 * sets 3.5, which is then written back.
	 */
	private double numericValue;

	private String currency;

	/**
	 * writeXml writes this only when it differs from defaultDate, so a cell whose date was never
	 * read leaves no office:date-value attribute.
	 */
	private com.aspose.slides.ms.System.DoubleHolder dateValue = new DoubleHolder();

	/**
	 * Treated like dateValue: it is written only when it differs from defaultTime.
	 */
	private com.aspose.slides.ms.System.TimeInterval timeValue = new TimeInterval();

	// -1 when unset, otherwise 1 for true and 0 for false
	private byte booleanValue;

	private String stringValue;

	/**
	 * Reference values that setDefaults loads into dateValue and timeValue and that writeXml
	 * compares against to decide whether a date or time is present.
	 */
	public static final com.aspose.slides.ms.System.DoubleHolder defaultDate = com.aspose.slides.ms.System.DoubleHolder
			.EMPTY.copy();
	public static final com.aspose.slides.ms.System.TimeInterval defaultTime = com.aspose.slides.ms.System.TimeInterval
			.EMPTY.copy();

	/**
	 * An attribute's position in this table selects the field it fills, so the order must match
	 * the case numbers in readAttributes.
	 */
	private static final com.aspose.slides.internal.util.NameIndex valueAttributes = new com.aspose.slides.internal.util.NameIndex(
			new String[] { "office:value", "office:currency", "office:date-value", "office:time-value",
					"office:boolean-value", "office:string-value" });

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// The element name is taken before readAttributes moves the reader onto attributes, and it
		// is later matched against end tags to find where this element closes.
		String name = xmlReader.getLocalName();
		readAttributes(xmlReader);
		// An empty element has no end tag, so reading stops once its attributes are taken.
		if (xmlReader.isEmptyElement())
			return;

		boolean wasRead = false;

		// after a skipped child the reader already stands on the next node
		while ((wasRead && !xmlReader.isEof()) || xmlReader.read())
		{
			wasRead = false;

			if (xmlReader.getNodeType() == 15) // end element
			{
				if (StringUtil.areEqual(xmlReader.getLocalName(), name))
				{
					break;
				}
			}
			if (xmlReader.getNodeType() == 1) // element
			{
				// No child name is handled by this switch, so every child element is skipped
				// whole.
				switch (valueAttributes.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						wasRead = true;
						break;
				}
			}
		}
	}

	/**
	 * Walks every attribute except namespace declarations; each is matched first by the name as
	 * written and, only when that finds no entry, matched again by the name resolveName returns.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}

			boolean wasRead = true;

			switch (valueAttributes.indexOf(xmlReader.getName()))
			{
				case 0: // office:value
					numericValue = parseDoubleValue(xmlReader.getValue());
					break;
				case 1: // office:currency
					currency = xmlReader.getValue();
					break;
				case 2: // office:date-value
					DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInstance(), 16).copyTo(dateValue);
					break;
				case 3: // office:time-value
					parseDuration(xmlReader.getValue()).copyTo(timeValue);
					break;
				case 4: // office:boolean-value
					booleanValue = parseBoolean(xmlReader.getValue());
					break;
				case 5: // office:string-value
					stringValue = xmlReader.getValue();
					break;
				default:
					wasRead = false;
					break;
			}

			if (!wasRead)
			{
				switch (valueAttributes.indexOf(resolveName(xmlReader)))
				{
					case 0: // office:value
						numericValue = parseDoubleValue(xmlReader.getValue());
						break;
					case 1: // office:currency
						currency = xmlReader.getValue();
						break;
					case 2: // office:date-value
						DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInstance(), 16).copyTo(dateValue);
						break;
					case 3: // office:time-value
						parseDuration(xmlReader.getValue()).copyTo(timeValue);
						break;
					case 4: // office:boolean-value
						booleanValue = parseBoolean(xmlReader.getValue());
						break;
					case 5: // office:string-value
						stringValue = xmlReader.getValue();
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element itself, which readContent
		// needs before it checks isEmptyElement.
		xmlReader.moveToElement();
	}

	public OdfCellValue(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public OdfCellValue()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Each value set here is an unset marker that writeXml tests for, so a freshly built value
		// writes the bare element with no value attributes.
		numericValue = Double.NaN;
		defaultDate.copyTo(dateValue);
		defaultTime.copyTo(timeValue);
		booleanValue = -1;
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
	public void writeXml(String prefix, RelationshipUriResolver relations, String tagName)
	{
		// Opens the element; all attributes must be set after this and before closeElement ends
		// it.
		relations.addRelationship(prefix, tagName, null);

		if (!DoubleHelper.isNaN(numericValue))
			relations.setAttributeValue("office:value", XmlNumberConverter.formatDouble(numericValue));

		if (currency != null)
			relations.setAttributeValue("office:currency", currency);

		if (DoubleHolder.notEquals(dateValue, defaultDate))
			relations.setAttributeValue("office:date-value",
					XmlNumberConverter.formatDate(dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));

		if (TimeInterval.notEquals(timeValue, defaultTime))
			relations.setAttributeValue("office:time-value", formatDuration(timeValue.copy()));

		// 1 is written as true and any other set value as false, so 0 gives "false".
		if (booleanValue != -1)
			relations.setAttributeValue("office:boolean-value", booleanValue == 1 ? "true" : "false");

		if (stringValue != null)
			relations.setAttributeValue("office:string-value", stringValue);

		relations.closeElement();
	}

	public static abstract class ValueGetter extends ConversionBase
	{
	}

	public static abstract class ValueSetter extends ConversionBase
	{
	}
}
