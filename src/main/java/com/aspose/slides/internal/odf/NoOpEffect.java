package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Effect with no attributes or children; reading skips all content and writing emits an empty
 * element.
 */
public class NoOpEffect extends ElementBase
{
	private static final NameIndex attributeNames;

	static
	{
		attributeNames = new NameIndex("");
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getName();

		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// set after skip(), which already leaves the reader on the next node
		boolean needRead = false;
		// When needRead is set the reader already sits on the next node after skip(), so read() is
		// not called again.
		while (needRead || reader.read())
		{
			needRead = false;
			// Node type 15 is an end element; the loop stops at this element's own end tag.
			if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), name))
				break;

			switch (reader.getNodeType())
			{
				case 1:
					switch (attributeNames.indexOf(reader.getName()))
					{
						default:
							reader.skip();
							needRead = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	public NoOpEffect(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public NoOpEffect()
	{
		this.initialize();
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);

		resolver.endElement();
	}
}
