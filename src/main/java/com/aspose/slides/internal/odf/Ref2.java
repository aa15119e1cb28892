/*
 * Carries a single ref attribute between XML and a string field, with getRef and setRef for direct
 * access. Reading stores the attribute and skips any child elements, and writeXml always writes
 * ref without a default check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Ref2 extends ElementBase
{
	/**
	 * Null until a ref attribute is read or setRef is called; setDefaults gives it no value.
	 */
	private String ref;

	private static final NameIndex attrNames = new NameIndex("ref");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		boolean skip = false;
		while ((skip && !xmlReader.isAtEnd()) || xmlReader.readNext())
		{
			skip = false;
			if (xmlReader.getNodeType() == 15 /* EndElement */ && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name))
				return;
			if (xmlReader.getNodeType() != 1 /* Element */)
				continue;

			// attrNames lists only the attribute name, so every child element is skipped.
			switch (attrNames.indexOf(xmlReader.getName()))
			{
				default:
					xmlReader.skipElement();
					skip = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName()))
				continue;

			boolean tmpBldRes = true;
			// Matched by local name first, then through resolveName for names that miss.
			switch (attrNames.indexOf(xmlReader.getLocalName()))
			{
				case 0:
					ref = xmlReader.getValue();
					break;

				default:
					tmpBldRes = false;
					break;
			}

			if (tmpBldRes)
				continue;

			switch (attrNames.indexOf(resolveName(xmlReader)))
			{
				case 0:
					ref = xmlReader.getValue();
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public Ref2(XmlReader reader)
	{
		readFrom(reader);
	}

	public Ref2()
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
	public void writeXml(String ns, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(ns, tagName, null);

		// Written unconditionally, whatever ref currently holds.
		uriResolver.setAttributeValue("ref", ref);
		uriResolver.writeEndElement();
	}

	public final String getRef()
	{
		return ref;
	}

	public final void setRef(String value)
	{
		ref = value;
	}
	public static abstract class RefFactory extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class RefAppender extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void apply(Ref2 instance);
		
    }
}
