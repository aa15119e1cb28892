/*
 * Holds a table sort description: six attributes plus an ordered list of sort-by children, each
 * read into a SortKeyElement. readContent first takes the attributes through readAttributes, then
 * builds one SortKeyElement per sort-by child and skips any other child. writeXml writes the
 * attributes, leaving out those at their default or null, and then writes each stored key as a
 * table sort-by child in list order. readContent appends to sortBys, so the list created in
 * setDefaults must exist before any sort-by child is read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlElementReader;
import com.aspose.slides.ms.System.Xml.XmlValueConverter;

import java.util.Iterator;

public class SortElement extends ElementBase
{
	private boolean bindStylesToContent;
	private String targetRangeAddress;
	private boolean caseSensitive;
	private String language;
	private String country;
	private String algorithm;
	/**
	 * Filled in document order while reading and written out in that same order.
	 */
	private List<SortKeyElement> sortBys;
	private SortKeyElement.ElementWriter addSortByDelegate;
	private SortKeyElement.ElementReader appendSortByDelegate;
	/**
	 * Index 0, sort-by, is a child element name compared against local names; the attribute
	 * switches have no case 0, so an attribute with that name is ignored.
	 */
	private static final StringSwitchMap sortAttributes = new StringSwitchMap("sort-by", "table:bind-styles-to-content",
			"table:target-range-address", "table:case-sensitive", "table:language", "table:country", "table:algorithm");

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
				switch (sortAttributes.indexOf(xmlReader.getLocalName()))
				{
					case 0:
					{
						{
							// The child's constructor reads it from the reader; continue then
							// leaves read false, so the next loop test advances past wherever that
							// constructor stopped.
							SortKeyElement elementData = new SortKeyElement(xmlReader);
							sortBys.addItem(elementData);
							continue;
						}
					}
					// Any other child is skipped whole, and read stops the next loop test from
					// advancing again past the node skip left.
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
			switch (sortAttributes.indexOf(xmlReader.getName()))
			{
				// Only the two flag attributes are converted, to booleans; the other four are
				// stored as raw text.
				case 1:
				{
					bindStylesToContent = XmlValueConverter.toBoolean(xmlReader.getValue());
					break;

				}
				case 2:
				{
					targetRangeAddress = xmlReader.getValue();
					break;

				}
				case 3:
				{
					caseSensitive = XmlValueConverter.toBoolean(xmlReader.getValue());
					break;

				}
				case 4:
				{
					language = xmlReader.getValue();
					break;

				}
				case 5:
				{
					country = xmlReader.getValue();
					break;

				}
				case 6:
				{
					algorithm = xmlReader.getValue();
					break;

				}
				default:
					unread = false;
					break;
			}

			if (!unread)
			{
				// retry with the resolved attribute name
				switch (sortAttributes.indexOf(resolveName(xmlReader)))
				{
					case 1:
					{
						bindStylesToContent = XmlValueConverter.toBoolean(xmlReader.getValue());
						continue;

					}
					case 2:
					{
						targetRangeAddress = xmlReader.getValue();
						continue;

					}
					case 3:
					{
						caseSensitive = XmlValueConverter.toBoolean(xmlReader.getValue());
						continue;

					}
					case 4:
					{
						language = xmlReader.getValue();
						continue;

					}
					case 5:
					{
						country = xmlReader.getValue();
						continue;

					}
					case 6:
					{
						algorithm = xmlReader.getValue();
						continue;

					}
				}
			}

		}
		xmlReader.moveToElement();
	}

	public SortElement(XmlElementReader xmlReader)
	{
		readFrom(xmlReader);

	}

	public SortElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// bindStylesToContent starts true while caseSensitive keeps its false default, since it is
		// not set here.
		bindStylesToContent = true;

		sortBys = new List<SortKeyElement>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate object overrides only getDelegateId, returning a fixed identifier string;
		// nothing else is defined for it here.
		addSortByDelegate = new SortKeyElement.ElementWriter()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SortElementData.AddSortByInternal()";
			}
		};

		appendSortByDelegate = new SortKeyElement.ElementReader()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SortElementData.AppendSortByInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SortByElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String emptyNs, RelationshipUriResolver xmlWriter, String emptyName)
	{
		xmlWriter.addRelationship(emptyNs, emptyName, null);
		// Only false is written for bindStylesToContent, because true is the default from
		// setDefaults; caseSensitive below is written on every call.
		if (!bindStylesToContent)
		{
			xmlWriter.setAttributeValue("table:bind-styles-to-content", bindStylesToContent ? "true" : "false");
		}

		if (targetRangeAddress != null)
		{
			xmlWriter.setAttributeValue("table:target-range-address", targetRangeAddress);
		}

		xmlWriter.setAttributeValue("table:case-sensitive", caseSensitive ? "true" : "false");

		if (language != null)
		{
			xmlWriter.setAttributeValue("table:language", language);
		}

		if (country != null)
		{
			xmlWriter.setAttributeValue("table:country", country);
		}

		if (algorithm != null)
		{
			xmlWriter.setAttributeValue("table:algorithm", algorithm);
		}

		// The finally block disposes the iterator when it implements IDisposable, even if a
		// child's writeXml throws.
		Iterator iterator = sortBys.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((SortKeyElement) iterator.next()).writeXml("table", xmlWriter, "sort-by");
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		xmlWriter.writeEndElement();
	}

	public abstract static class SortElementAppendDelegate extends
			com.aspose.slides.ms.System.DelegateBase { }

	public abstract static class SortElementAddDelegate extends
			com.aspose.slides.ms.System.DelegateBase { }
}
