/*
 * Holds a cell range address attribute and an optional filter child, read from an XML reader and
 * written back by writeXml. readContent stores the address through readAttributes, then builds a
 * FilterElement from each filter child and skips any other child. writeXml writes the address on
 * every call and the filter only when it is not null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.ms.System.Xml.XmlElementReader;

public class SourceCellRangeElement extends ElementBase
{
	private String cellRangeAddress;
	private FilterElement filter;
	private FilterElement.ExpressionResolverBase addFilterDelegate;
	private FilterElement.ExpressionBase setFilterDelegate;
	/**
	 * Index 0, filter, is matched against child local names; index 1 is the only attribute the
	 * switches handle.
	 */
	private static final StringSwitchMap filterAttributes = new StringSwitchMap("filter", "table:cell-range-address");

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
				switch (filterAttributes.indexOf(xmlReader.getLocalName()))
				{
					case 0:
					{
						{
							// If several filter children appear, each replaces the one before, so
							// only the last is kept; continue leaves read false so the next loop
							// test advances past where the FilterElement constructor stopped.
							filter = new FilterElement(xmlReader);
							continue;
						}
					}
					// Other children are skipped whole; read prevents a second advance on the next
					// loop test.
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
			switch (filterAttributes.indexOf(xmlReader.getName()))
			{
				case 1:
				{
					cellRangeAddress = xmlReader.getValue();
					break;

				}
				default:
					unread = false;
					break;
			}

			// Falls back to the resolveName result when the full name did not match; an attribute
			// matching neither is ignored.
			if (!unread)
			{
				// retry with the resolved attribute name
				switch (filterAttributes.indexOf(resolveName(xmlReader)))

				{

					case 1:
					{
						cellRangeAddress = xmlReader.getValue();
						continue;
					}
				}
			}

		}
		xmlReader.moveToElement();
	}

	public SourceCellRangeElement(XmlElementReader xmlReader)
	{
		readFrom(xmlReader);

	}

	public SourceCellRangeElement()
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
		// Both delegate objects only override getDelegateId with a fixed identifier string.
		addFilterDelegate = new FilterElement.ExpressionResolverBase()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SourceCellRangeElementData.AddFilterInternal()";
			}
		};

		setFilterDelegate = new FilterElement.ExpressionBase()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SourceCellRangeElementData.SetFilterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_FilterElementData)";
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
		xmlWriter.setAttributeValue("table:cell-range-address", cellRangeAddress);
		if (filter != null)
		{
			filter.writeXml("table", xmlWriter, "filter");
		}
		xmlWriter.writeEndElement();
	}

}
