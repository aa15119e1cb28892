/*
 * Holds five string attributes of a table database source element, name, source name, object name,
 * user name and password, read from an XML reader and written back by writeXml. readContent
 * gathers the attributes through readAttributes and then skips every child element, since none are
 * stored. Values are kept as the raw attribute text with no conversion, and setDefaults sets
 * nothing, so any attribute absent from the input stays null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.ms.System.Xml.XmlElementReader;

public class DatabaseSourceElement extends ElementBase
{

	private String name;
	private String sourceName;
	private String objectName;
	private String userName;
	private String password;

	private static final StringSwitchMap sourceAttributes = new StringSwitchMap("table:name", "table:source-name", "table:object-name",
			"table:user-name", "table:password");

	@Override
	protected void readContent(XmlElementReader xmlReader)
	{
		// This local shadows the name field; it holds the element's own local name for spotting
		// its closing node, while readAttributes writes the field through this.name.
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
				// Every child of node type 1 is skipped whole, and read tells the next loop test
				// not to advance again.
				switch (sourceAttributes.indexOf(xmlReader.getLocalName()))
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
			// Cases 0 to 4 follow the order of names in sourceAttributes; an unmatched full name
			// is retried through resolveName, and an attribute matching neither is ignored.
			switch (sourceAttributes.indexOf(xmlReader.getName()))
			{
				case 0:
				{
					this.name = xmlReader.getValue();
					break;

				}
				case 1:
				{
					sourceName = xmlReader.getValue();
					break;

				}
				case 2:
				{
					objectName = xmlReader.getValue();
					break;

				}
				case 3:
				{
					userName = xmlReader.getValue();
					break;

				}
				case 4:
				{
					password = xmlReader.getValue();
					break;

				}
				default:
					unread = false;
					break;
			}

			if (!unread)
			{
				// retry with the resolved attribute name
				switch (sourceAttributes.indexOf(resolveName(xmlReader)))

				{

					case 0:
					{
						this.name = xmlReader.getValue();
						continue;

					}
					case 1:
					{
						sourceName = xmlReader.getValue();
						continue;

					}
					case 2:
					{
						objectName = xmlReader.getValue();
						continue;

					}
					case 3:
					{
						userName = xmlReader.getValue();
						continue;

					}
					case 4:
					{
						password = xmlReader.getValue();
						continue;
					}
				}
			}

		}
		xmlReader.moveToElement();
	}

	public DatabaseSourceElement(XmlElementReader xmlReader)
	{
		readFrom(xmlReader);

	}

	public DatabaseSourceElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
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
		// These three attributes are written on every call whatever their values, while user name
		// and password below are written only when not null.
		xmlWriter.setAttributeValue("table:name", name);
		xmlWriter.setAttributeValue("table:source-name", sourceName);
		xmlWriter.setAttributeValue("table:object-name", objectName);

		if (userName != null)
		{
			xmlWriter.setAttributeValue("table:user-name", userName);
		}

		if (password != null)
		{
			xmlWriter.setAttributeValue("table:password", password);
		}
		xmlWriter.writeEndElement();
	}

}
