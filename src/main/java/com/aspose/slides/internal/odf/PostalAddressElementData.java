/*
 * Holds a postal address as seven optional string attributes, read from one XML element and
 * written back to it. readContent reads the attributes with readFields, then skips every child
 * element whole. writeXml writes each non-null attribute in a fixed order and then closes the
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;

public class PostalAddressElementData extends ElementBase
{
	/**
	 * All seven fields stay null unless the matching attribute was read; a null field is left out
	 * when writing.
	 */
	private String address1;
	private String countryRegion;
	private String adminDistrict1;
	private String adminDistrict2;
	private String postalCode;
	private String locality;
	private String isoCountryCode;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		// Reads the attributes and returns the reader to the element before the empty-element
		// check.
		readFields(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// Set only after skip(), so the next loop test short-circuits and hasMoreNodes() is not
		// called while the reader is not at end of file.
		boolean brk = false;
		// skip() already moves the reader to the next node, so no further read is needed after it
		while ((brk && !xmlReader.isEof()) || xmlReader.hasMoreNodes())
		{
			brk = false;
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getLocalName(), elementName))
			{
				break;
			}

			if (xmlReader.getNodeType() == 1)
			{
				// The switch has only a default, so every child element, even one named like an
				// attribute in FIELD_NAMES, is skipped with its subtree.
				switch (FIELD_NAMES.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						brk = true;
						break;
				}
			}
		}
	}

	/**
	 * Each attribute is matched first by local name and then, if that fails, through
	 * resolveName(xmlReader). xmlns declarations and unknown names are ignored, and values are
	 * kept as raw strings with no parsing or checks.
	 */
	private void readFields(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributePrefix()))
			{
				continue;
			}
			boolean template = true;
			switch (FIELD_NAMES.indexOf(xmlReader.getAttributeLocalName()))
			{
				case 0:
					address1 = xmlReader.getAttributeValue();
					break;
				case 1:
					countryRegion = xmlReader.getAttributeValue();
					break;
				case 2:
					adminDistrict1 = xmlReader.getAttributeValue();
					break;
				case 3:
					adminDistrict2 = xmlReader.getAttributeValue();
					break;
				case 4:
					postalCode = xmlReader.getAttributeValue();
					break;
				case 5:
					locality = xmlReader.getAttributeValue();
					break;
				case 6:
					isoCountryCode = xmlReader.getAttributeValue();
					break;
				default:
					template = false;
					break;
			}
			if (template)
			{
				continue;
			}
			switch (FIELD_NAMES.indexOf(resolveName(xmlReader)))
			{
				case 0:
					address1 = xmlReader.getAttributeValue();
					break;
				case 1:
					countryRegion = xmlReader.getAttributeValue();
					break;
				case 2:
					adminDistrict1 = xmlReader.getAttributeValue();
					break;
				case 3:
					adminDistrict2 = xmlReader.getAttributeValue();
					break;
				case 4:
					postalCode = xmlReader.getAttributeValue();
					break;
				case 5:
					locality = xmlReader.getAttributeValue();
					break;
				case 6:
					isoCountryCode = xmlReader.getAttributeValue();
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public PostalAddressElementData(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public PostalAddressElementData()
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
	public void writeXml(String s, com.aspose.slides.internal.markup.RelationshipUriResolver relationshipUriResolver,
	                     String s1)
	{
		// Opens the element with prefix s and name s1; attributes follow in a fixed order. An
		// empty string is still written, and only null is dropped.
		relationshipUriResolver.addRelationship(s, s1, null);
		if (address1 != null)
		{
			relationshipUriResolver.setAttributeValue("address1", address1);
		}
		if (countryRegion != null)
		{
			relationshipUriResolver.setAttributeValue("countryRegion", countryRegion);
		}
		if (adminDistrict1 != null)
		{
			relationshipUriResolver.setAttributeValue("adminDistrict1", adminDistrict1);
		}
		if (adminDistrict2 != null)
		{
			relationshipUriResolver.setAttributeValue("adminDistrict2", adminDistrict2);
		}
		if (postalCode != null)
		{
			relationshipUriResolver.setAttributeValue("postalCode", postalCode);
		}
		if (locality != null)
		{
			relationshipUriResolver.setAttributeValue("locality", locality);
		}
		if (isoCountryCode != null)
		{
			relationshipUriResolver.setAttributeValue("isoCountryCode", isoCountryCode);
		}
		relationshipUriResolver.writeEndElement();
	}

	public static abstract class PostalAddressSetter extends ConversionBase
	{
	}

	public static abstract class PostalAddressGetter extends ConversionBase
	{
	}

	/**
	 * Attribute names only; their positions are the case labels used in both switches of
	 * readFields.
	 */
	private static final NameIndex FIELD_NAMES;

	static
	{
		FIELD_NAMES =
			new NameIndex("address1", "countryRegion", "adminDistrict1", "adminDistrict2", "postalCode", "locality",
				"isoCountryCode");
	}
}
