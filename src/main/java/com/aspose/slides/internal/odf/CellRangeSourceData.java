/*
 * Reads and writes a cell-range source element whose data lives entirely in attributes. These are
 * a name, the last spanned column and row as unsigned 32-bit values, the link type, actuate and
 * href, the filter name and options, and a refresh delay. readContent reads the attributes and
 * then skips every child element. writeXml always writes the name, both spans, href and the
 * refresh delay. It writes type and actuate only when they differ from their defaults, and the
 * filter attributes only when they are non-null.
 */
package com.aspose.slides.internal.odf;

/**
 * 	Cell Range Source Data
 * 
 */
public class CellRangeSourceData extends BaseElement
{

	/**
	 * 	name
	 * 
	 */
	private java.lang.String name;

	/**
	 * 	last-column-spanned
	 * 
	 */
	private long lastColumnSpanned;

	/**
	 * 	last-row-spanned
	 * 
	 */
	private long lastRowSpanned;

	/**
	 * 	type
	 * 
	 */
	private int type;

	/**
	 * 	actuate
	 * 
	 */
	private int actuate;

	/**
	 * 	href
	 * 
	 */
	private java.lang.String href;

	/**
	 * 	filter-name
	 * 
	 */
	private java.lang.String filterName;

	/**
	 * 	filter-options
	 * 
	 */
	private java.lang.String filterOptions;

	/**
	 * 	refresh-delay
	 * 
	 */
	private com.aspose.slides.ms.System.Duration refreshDelay = new com.aspose.slides.ms.System.Duration();

	public static final int SIMPLE;

	private static final com.aspose.slides.internal.events2.NameIndex attributeNames;

	static {
		// The code FontFaceFormatType gives for simple; it is the default link type and the value
		// writeXml leaves out.
		SIMPLE = FontFaceFormatType.parse("simple");
		// Holds attribute names only; positions 0 to 8 are the case labels in readAttributes.
		attributeNames = new com.aspose.slides.internal.events2.NameIndex("table:name","table:last-column-spanned","table:last-row-spanned","xlink:type","xlink:actuate","xlink:href","table:filter-name","table:filter-options","table:refresh-delay");
	}
	protected @Override void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read child elements until the end tag of this element
		boolean skipRead = false;
		// Captured before the attributes are visited; the loop ends at the end tag with this name.
		java.lang.String rootElement = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		// node type 15 marks an end tag, 1 an element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName() , rootElement)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				// This switch has only a default, so each child start tag is skipped with its
				// content and the next node is tested without another read.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default :
						reader.skip();
						skipRead = true;
						break;
				}
			}
		}// end while

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read attributes on current element
		while (reader.moveToNextAttribute())
		{
			// skip xmlns attributes
			if ("xmlns".equals(reader.getPrefix())) continue;
			boolean isNamedAttr = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0 :
					name = reader.getValue();
					break;
				case 1 :
					// The mask keeps the low 32 bits, giving an unsigned range of 0 to 4294967295
					// in the long.
					lastColumnSpanned = com.aspose.slides.ms.System.Xml.XmlConvert.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 2 :
					lastRowSpanned = com.aspose.slides.ms.System.Xml.XmlConvert.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 3 :
					type = FontFaceFormatType.parse(reader.getValue());
					break;
				case 4 :
					actuate = ActuateConverter.parse(reader.getValue());
					break;
				case 5 :
					href = reader.getValue();
					break;
				case 6 :
					filterName = reader.getValue();
					break;
				case 7 :
					filterOptions = reader.getValue();
					break;
				case 8 :
					// The parsed value is copied into the existing refreshDelay object instead of
					// replacing the field.
					parseDuration(reader.getValue()).copyTo(refreshDelay);
					break;
				default :
					isNamedAttr = false;
					break;
			}
			// retry with the resolved attribute name
			if (!isNamedAttr) {
				// A second try uses the name from resolveName; an attribute matching neither
				// lookup is ignored.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0 :
						name = reader.getValue();
						break;
					case 1 :
						lastColumnSpanned = com.aspose.slides.ms.System.Xml.XmlConvert.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
						break;
					case 2 :
						lastRowSpanned = com.aspose.slides.ms.System.Xml.XmlConvert.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
						break;
					case 3 :
						type = FontFaceFormatType.parse(reader.getValue());
						break;
					case 4 :
						actuate = ActuateConverter.parse(reader.getValue());
						break;
					case 5 :
						href = reader.getValue();
						break;
					case 6 :
						filterName = reader.getValue();
						break;
					case 7 :
						filterOptions = reader.getValue();
						break;
					case 8 :
						parseDuration(reader.getValue()).copyTo(refreshDelay);
						break;
					default :
						break;
				}
			}
		}
		// Returns to the element node so readContent can test isEmptyElement and read on.
		reader.moveToElement();
	}

	public CellRangeSourceData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public CellRangeSourceData()
	{
		initialize();
	}

	protected @Override void setDefaults()
	{
		// actuate 0 and a zero refresh delay are the defaults; writeXml omits type and actuate at
		// these values but still writes the delay.
		type = SIMPLE;
		actuate = 0;
		// Copies the shared ZERO value into this element's own Duration rather than assigning the
		// shared object.
		com.aspose.slides.ms.System.Duration.ZERO.copyTo(refreshDelay);
	}

	protected @Override void initDelegates()
	{
	}

	protected @Override void createChildren()
	{
	}

	public @Override void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, java.lang.String elementName)
	{
		uriResolver.addRelationship(prefix, elementName, null);
		uriResolver.setAttributeValue("table:name", name);
		// The spans are formatted as unsigned, so a stored 4294967295 is written as that number.
		uriResolver.setAttributeValue("table:last-column-spanned", com.aspose.slides.ms.System.Xml.XmlConvert.formatUInt32(lastColumnSpanned));
		uriResolver.setAttributeValue("table:last-row-spanned", com.aspose.slides.ms.System.Xml.XmlConvert.formatUInt32(lastRowSpanned));
		if (type != SIMPLE) uriResolver.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		if (actuate != 0) uriResolver.setAttributeValue("xlink:actuate", ActuateConverter.format(actuate));
		uriResolver.setAttributeValue("xlink:href", href);
		if (filterName != null) uriResolver.setAttributeValue("table:filter-name", filterName);
		if (filterOptions != null) uriResolver.setAttributeValue("table:filter-options", filterOptions);
		// refresh-delay is written even at its default, as whatever text formatDuration produces
		// for zero; a copy of the field is passed in.
		uriResolver.setAttributeValue("table:refresh-delay", formatDuration(refreshDelay.copy()));
		uriResolver.endElement();
	}

	/**
	 * 	Delegate for setting this element on its parent.
	 * 
	 */
	public abstract static class SetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * 	Delegate for adding this element to its parent.
	 * 
	 */
	public abstract static class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

}
