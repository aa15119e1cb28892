/*
 * Holds one integer from the val attribute of an element, parsed and written back through
 * IntConverter; child elements are skipped. With no val attribute the value stays at Java's
 * default of 0, because setDefaults assigns nothing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValue extends BaseElement
{
	private int value;

	// Attributes
	private static final com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex("val");

	@Override
	protected void readContent(XmlReader reader)
	{
		String nodeName = reader.getLocalName();

		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		boolean skip = false;

		// after a skip the reader already stands on the next node
		while ((skip && !reader.isEof()) || reader.read())
		{
			skip = false;

			if (reader.getNodeType() == 15 /* end element */ && StringUtil.equals(reader.getLocalName(), nodeName))
				break;

			if (reader.getNodeType() != 1 /* element */)
				continue;

			// No child element name is known, so each child is skipped whole.
			switch (attrNames.indexOf(reader.getLocalName()))
			{

				default:
					reader.skip();
					skip = true;
					break;
			}
		}
	}

	/**
	 * xmlns declarations are skipped; the attribute name as written is tried first, then the name
	 * from resolveName, and moveToElement returns the reader to the element before readContent
	 * checks whether it is empty.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean isResolved = true;
			switch (attrNames.indexOf(reader.getName()))
			{

				case 0:
					this.value = IntConverter.parse(reader.getValue());
					break;

				default:
					isResolved = false;
					break;
			}

			if (!isResolved) // retry with the resolved name
			{
				switch (attrNames.indexOf(resolveName(reader)))
				{

					case 0:
						this.value = IntConverter.parse(reader.getValue());
						break;

				} // switch
			} // if
		} // while

		reader.moveToElement();
	}


	public IntValue(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public IntValue()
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
	public void writeXml(String xmlns, RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(xmlns, name, null);
		uriResolver.setAttributeValue("val", IntConverter.format(this.value));
		uriResolver.writeEndElement();
	}

	public final int getValue()
	{
		return value;
	}

	/**
	 * There is no range check, so any int is stored and later written as given.
	 */
	public final void setValue(int value1)
	{
		value = value1;
	}
}
