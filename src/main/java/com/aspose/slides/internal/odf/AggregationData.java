package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;

/**
 * Element with no attributes and no recognised children. readFields does nothing and every child
 * element is skipped, so only the bare element survives a read and write.
 */
public class AggregationData extends ElementBase
{

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readFields(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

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

	private void readFields(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
	}

	public AggregationData (com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public AggregationData ()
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
		relationshipUriResolver.addRelationship(s, s1, null);
		relationshipUriResolver.writeEndElement();
	}

	private static final NameIndex FIELD_NAMES;

	static
	{
		// The single empty name matches no element name, so the switch in readContent always takes
		// the default branch.
		FIELD_NAMES = new NameIndex("");
	}
}
