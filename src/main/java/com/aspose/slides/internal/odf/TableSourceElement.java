/*
 * Reads and writes a table-source element: a link given by xlink href, type and actuate, plus
 * mode, table name, filter name and options, and a refresh delay. readAttributes parses each
 * attribute into its field, using converter classes for the enumerated values and parseDuration
 * for the delay; child elements are skipped without being read. setDefaults puts mode and type at
 * their schema defaults so that writeXml can leave them out when unchanged. href and
 * refresh-delay, by contrast, are written on every call.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>
///	Table source element.
///	</summary>
///	 Content model:
///	 <w:bCode>
///	  &lt;attribute ref="{ table }:table-name"/&gt;
///	  &lt;attribute ref="{ xlink }:type" default="simple"/&gt;
///	  &lt;attribute ref="{ xlink }:href"/&gt;
///	  &lt;attribute ref="{ xlink }:actuate"/&gt;
///	  &lt;attribute name="mode" use="optional" default="copy-all"/&gt;
///	  &lt;attribute name="filter-name" use="optional"/&gt;
///	  &lt;attribute name="filter-options" use="optional"/&gt;
///	  &lt;attribute ref="{ table }:refresh-delay"/&gt;
///	</w:bCode> 
///	<ns>table</ns>
public class TableSourceElement extends ElementBase
{
	public abstract static class SetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	public abstract static class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * Parsed by TableModeConverter; setDefaults sets it to MODE_COPY_ALL.
	 */
	private int mode;
	private String tableName;
	private int type;
	private int actuate;
	private String href;
	private String filterName;
	private String filterOptions;
	/**
	 * Filled in place through copyTo rather than reassigned, so this one instance stays with the
	 * element for its whole life.
	 */
	private com.aspose.slides.ms.System.TimeSpan refreshDelay = new com.aspose.slides.ms.System.TimeSpan();

	/** Default value of the table:mode attribute (copy-all). */
	public static final int MODE_COPY_ALL = TableModeConverter.parse("copy-all");

	/** Default value of the xlink:type attribute (simple). */
	public static final int TYPE_SIMPLE = FontFaceFormatType.parse("simple");

	public TableSourceElement()
	{
		initialize();
	}

	public TableSourceElement(XmlReader reader)
	{
		readFrom(reader);
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skip = false;
		String elementName = reader.getLocalName();	
		readAttributes(reader);	
		// An empty element has no end tag to find, so reading stops after the attributes.
		if (reader.isEmptyElement())
		{
			return;
		}
		// after skip() the reader already stands on the next node, so no read() is needed then
		while (skip && !reader.isEof() || reader.read())
		{
			skip = false;
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
				{
					return;
				}
			}
			if (reader.getNodeType() == 1)
			{
				String name = reader.getLocalName();
				switch(attributeTable.indexOf(name))
				{
				}
				reader.skip();
				skip = true;
			}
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
			boolean isRead = true;
			// Lookup is by qualified name: "xlink:href" gives index 4 and "table:refresh-delay"
			// gives 7. The case order must follow attributeTable.
			switch(attributeTable.indexOf(reader.getName()))
			{
				case 0:
					this.mode = TableModeConverter.parse(reader.getValue());
					break;
				case 1:
					this.tableName = reader.getValue();
					break;
				case 2:
					this.type = FontFaceFormatType.parse(reader.getValue());
					break;
				case 3:
					this.actuate = ActuateConverter.parse(reader.getValue());
					break;
				case 4:
					this.href = reader.getValue();
					break;
				case 5:
					this.filterName = reader.getValue();
					break;
				case 6:
					this.filterOptions = reader.getValue();
					break;
				case 7:
					// parseDuration's result is copied into the existing refreshDelay instead of
					// being stored as a new object.
					parseDuration(reader.getValue()).copyTo(this.refreshDelay);
					break;
				default:
					isRead = false;
					break;
			}
			// Retried with the resolved name for attributes written under a different prefix. A
			// name that is still unknown is dropped.
			if (!isRead)
			{
				// retry with the namespace-resolved attribute name
				String name = resolveName(reader);
				switch(attributeTable.indexOf(name))
				{
					case 0:
						this.mode = TableModeConverter.parse(reader.getValue());
						continue;
					case 1:
						this.tableName = reader.getValue();
						continue;
					case 2:
						this.type = FontFaceFormatType.parse(reader.getValue());
						continue;
					case 3:
						this.actuate = ActuateConverter.parse(reader.getValue());
						continue;
					case 4:
						this.href = reader.getValue();
						continue;
					case 5:
						this.filterName = reader.getValue();
						continue;
					case 6:
						this.filterOptions = reader.getValue();
						continue;
					case 7:
						parseDuration(reader.getValue()).copyTo(this.refreshDelay);
						continue;
				}
			}
		}
		// Puts the reader back on the element node before readContent checks isEmptyElement.
		reader.moveToElement();
	}

	@Override
	protected void setDefaults()
	{
		this.mode = MODE_COPY_ALL;
		this.type = TYPE_SIMPLE;
		this.actuate = 0;
		com.aspose.slides.ms.System.TimeSpan.defaultValue.copyTo(this.refreshDelay);
	}

	@Override
	protected void initDelegates()
	{
	}

	private static final NameIndex attributeTable = new NameIndex("table:mode", "table:table-name", "xlink:type", "xlink:actuate",
		"xlink:href", "table:filter-name", "table:filter-options", "table:refresh-delay");

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(namespacePrefix, uri, null);	
		// For example, a source read with mode="copy-all" parses to MODE_COPY_ALL and is written
		// back with no table:mode attribute, which still means the schema default.
		if (this.mode != MODE_COPY_ALL)
		{
			resolver.setAttributeValue("table:mode", TableModeConverter.toXml(this.mode));
		}
		if (this.tableName != null)
		{
			resolver.setAttributeValue("table:table-name", this.tableName);
		}
		if (this.type != TYPE_SIMPLE)
		{
			resolver.setAttributeValue("xlink:type", FontFaceFormatType.toXml(this.type));
		}
		// actuate is 0 after setDefaults, and a 0 value writes no xlink:actuate attribute.
		if (this.actuate != 0)
		{
			resolver.setAttributeValue("xlink:actuate", ActuateConverter.toXml(this.actuate));
		}
		// Written on every call, whether or not an href was read.
		resolver.setAttributeValue("xlink:href", this.href);
		if (this.filterName != null)
		{
			resolver.setAttributeValue("table:filter-name", this.filterName);
		}
		if (this.filterOptions != null)
		{
			resolver.setAttributeValue("table:filter-options", this.filterOptions);
		}
		// Written on every call, even when refreshDelay still holds TimeSpan.defaultValue.
		// formatDuration receives a copy of the field rather than the field itself.
		resolver.setAttributeValue("table:refresh-delay", formatDuration(this.refreshDelay.copy()));
		resolver.endElement();
	}
}
