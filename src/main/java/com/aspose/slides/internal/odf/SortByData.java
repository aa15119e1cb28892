/*
 * Holds a sort key's data type and order, read from an XML element's attributes and written back
 * by writeXml. readContent stores the attributes and skips any child element. order defaults to
 * ASCENDING, the value SortOrderConverter.parse returns for "ascending", and is written only when
 * it differs, while dataType is written on every call.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.ms.System.Xml.XmlElementReader;

public class SortByData extends ElementBase
{
	private String dataType;
	private int order;
	/**
	 * Worked out once when the class loads, so setDefaults and writeXml compare against the same
	 * parsed value.
	 */
	public static final int ASCENDING = SortOrderConverter.parse("ascending");

	private static final StringSwitchMap sortByAttributes = new StringSwitchMap("table:data-type", "table:order");

	@Override
	protected void readContent(XmlElementReader xmlReader)
	{
		String name = xmlReader.getLocalName();
		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		// a skipped element leaves the reader on the following node
		while ((read && !xmlReader.isEof()) || xmlReader.read())
		{
			if (xmlReader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringHelper.areEqual(xmlReader.getLocalName(), name))
			{
				break;
			}
			read = false;

			if (xmlReader.getNodeType() == 1)
			{
				// No child is stored; each node of type 1 is skipped and read keeps the loop from
				// reading past the node that skip reached.
				switch (sortByAttributes.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlElementReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{

				continue;
			}
			boolean unread = true;
			switch (sortByAttributes.indexOf(xmlReader.getName()))
			{
				case 0:
				{
					dataType = xmlReader.getValue();
					break;

				}
				case 1:
				{
					// The order text is kept as the parsed value rather than as text, so writeXml
					// turns it back with SortOrderConverter.format.
					order = SortOrderConverter.parse(xmlReader.getValue());
					break;

				}
				default:
					unread = false;
					break;
			}

			if (!unread)
			{
				// retry with the resolved attribute name
				switch (sortByAttributes.indexOf(resolveName(xmlReader)))

				{

					case 0:
					{
						dataType = xmlReader.getValue();
						continue;

					}
					case 1:
					{
						order = SortOrderConverter.parse(xmlReader.getValue());
						continue;
					}
				}
			}

		}
		xmlReader.moveToElement();
	}

	public SortByData(XmlElementReader xmlReader)
	{
		readFrom(xmlReader);

	}

	public SortByData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		order = ASCENDING;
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
	public void writeXml(String emptyNs, RelationshipUriResolver xmlWriter, String emptyName)
	{
		xmlWriter.addRelationship(emptyNs, emptyName, null);
		xmlWriter.setAttributeValue("table:data-type", dataType);

		// Example: an order parsed from "ascending" equals ASCENDING and is left out, so an
		// explicit table:order="ascending" is not written back.
		if (order != ASCENDING)
		{
			xmlWriter.setAttributeValue("table:order", SortOrderConverter.format(order));
		}
		xmlWriter.writeEndElement();
	}

	public abstract static class SortByDataSource extends
			com.aspose.slides.ms.System.DelegateBase { }

	public abstract static class SortByDataProvider extends
			com.aspose.slides.ms.System.DelegateBase { }
}
