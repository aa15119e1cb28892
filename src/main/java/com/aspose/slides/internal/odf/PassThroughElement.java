/*
 * Reads an element but keeps none of its content. readAttributes does nothing, and readContent
 * skips every child subtree until the element's own end tag. As a result, writeXml emits only an
 * empty element between resolver.addRelationship and resolver.endElement. The constructor taking a
 * reader parses at once through readFrom, while the no-argument one calls initialize instead.
 */
package com.aspose.slides.internal.odf;

public class PassThroughElement extends ElementBase
{
	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new 
		com.aspose.slides.internal.common.NameIndex("");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		boolean skipRead = false;
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// node type 1 is an element start, 15 an element end
		while ((skipRead && !reader.isEOF() || reader.read()) && 
			((reader.getNodeType() != 15) || 
			!com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipRead = false;
			if ((reader.getNodeType() == 1))
			{
				// The switch has only a default branch, so each child is skipped whatever indexOf
				// returns for its name.
				switch(attributeNames.indexOf(reader.getLocalName()))
				{
					default:
					{
						reader.skip();
						skipRead = true;
						break;
					}

				}

			}
		
		}

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{

	}

		public PassThroughElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{

			readFrom(reader);
		}

		public PassThroughElement ()
		{
			initialize();
		}

	@Override
	protected void setDefaults ()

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

	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
		{
			resolver.addRelationship(prefix, localName, null);

			resolver.endElement();
		}

}
