/*
 * Holds four outline flags that come from XML attributes, and writes back only the flags that
 * differ from their defaults. The defaults are false for applyStyles and true for summaryBelow,
 * summaryRight and showOutlineSymbols. Reading takes each flag that appears as an attribute and
 * skips any child elements.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OutlinePr extends ElementBase
{
	private boolean applyStyles;
	private boolean summaryBelow;
	private boolean summaryRight;
	private boolean showOutlineSymbols;

	private static final NameIndex attrNames = new NameIndex("applyStyles", "summaryBelow", "summaryRight", "showOutlineSymbols");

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

			// attrNames holds only attribute names, so every child element falls to the skip
			// branch.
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
			// Matched by local name first; names that miss are retried through resolveName below.
			switch (attrNames.indexOf(xmlReader.getLocalName()))
			{
				case 0:
					applyStyles = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 1:
					summaryBelow = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 2:
					summaryRight = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 3:
					showOutlineSymbols = XmlNumberConverter.parseBool(xmlReader.getValue());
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
					applyStyles = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 1:
					summaryBelow = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 2:
					summaryRight = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 3:
					showOutlineSymbols = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public OutlinePr(XmlReader reader)
	{
		readFrom(reader);
	}

	public OutlinePr()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults must agree with the tests in writeXml, which leave out any flag equal to
		// its default.
		applyStyles = (0 != 0);
		summaryBelow = !(0 != 0);
		summaryRight = !(0 != 0);
		showOutlineSymbols = !(0 != 0);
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

		// With all defaults only the bare element is written; if summaryBelow is false,
		// summaryBelow="0" is added.
		if (applyStyles)
			uriResolver.setAttributeValue("applyStyles", applyStyles ? "1" : "0");
		if (!summaryBelow)
			uriResolver.setAttributeValue("summaryBelow", summaryBelow ? "1" : "0");
		if (!summaryRight)
			uriResolver.setAttributeValue("summaryRight", summaryRight ? "1" : "0");
		if (!showOutlineSymbols)
			uriResolver.setAttributeValue("showOutlineSymbols", showOutlineSymbols ? "1" : "0");

		uriResolver.writeEndElement();
	}
	public static abstract class OutlinePrFactory extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class OutlinePrAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}
