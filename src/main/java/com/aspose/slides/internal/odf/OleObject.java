/*
 * Holds the attributes of a single OLE object element and moves them between XML and fields.
 * Reading goes through readAttributes only, and any child elements are skipped. writeXml writes
 * each optional attribute only when it differs from the value set in setDefaults and always writes
 * shapeId. Before it writes r:id, it declares the relationships namespace prefix r if the resolver
 * cannot yet resolve it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OleObject extends ElementBase
{
	private String progId;
	private int dvAspect;
	private String link;
	private int oleUpdate;
	private boolean autoLoad;
	/**
	 * Unsigned 32-bit value held in a long; it stays 0 unless a shapeId attribute is read.
	 */
	private long shapeId;
	private String relId;

	/**
	 * Parsed once; setDefaults assigns it and writeXml compares against it, so a dvAspect equal to
	 * it is never written.
	 */
	public static final int defaultDvAspect = DvAspect.parse("DVASPECT_CONTENT");

	/**
	 * Each position here matches a case number in readAttributes.
	 */
	private static final NameIndex attrNames = new NameIndex("progId", "dvAspect", "link", "oleUpdate", "autoLoad", "shapeId", "r:id");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		boolean skip = false;
		// skip keeps the loop from reading past the node that skipElement left the reader on.
		while ((skip && !xmlReader.isAtEnd()) || xmlReader.readNext())
		{
			skip = false;
			if (xmlReader.getNodeType() == 15 /* EndElement */ && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name))
				return;
			if (xmlReader.getNodeType() != 1 /* Element */)
				continue;

			// No case matches here, so every child element is skipped.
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
			// A prefixed attribute such as r:id has the local name id, which is not in attrNames,
			// so it reaches the resolveName lookup below.
			switch (attrNames.indexOf(xmlReader.getLocalName()))
			{
				case 0:
					progId = xmlReader.getValue();
					break;

				case 1:
					dvAspect = DvAspect.parse(xmlReader.getValue());
					break;

				case 2:
					link = xmlReader.getValue();
					break;

				case 3:
					oleUpdate = OleUpdate.parse(xmlReader.getValue());
					break;

				case 4:
					autoLoad = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 5:
					// Masking to the low 32 bits keeps shapeId in 0..4294967295.
					shapeId = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;

				case 6:
					relId = xmlReader.getValue();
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
					progId = xmlReader.getValue();
					break;

				case 1:
					dvAspect = DvAspect.parse(xmlReader.getValue());
					break;

				case 2:
					link = xmlReader.getValue();
					break;

				case 3:
					oleUpdate = OleUpdate.parse(xmlReader.getValue());
					break;

				case 4:
					autoLoad = XmlNumberConverter.parseBool(xmlReader.getValue());
					break;

				case 5:
					shapeId = (long)XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;

				case 6:
					relId = xmlReader.getValue();
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public OleObject(XmlReader reader)
	{
		readFrom(reader);
	}

	public OleObject()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		dvAspect = defaultDvAspect;
		oleUpdate = 0;
		autoLoad = (0 != 0);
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

		if (progId != null)
			uriResolver.setAttributeValue("progId", progId);
		if (dvAspect != defaultDvAspect)
			uriResolver.setAttributeValue("dvAspect", DvAspect.format(dvAspect));
		if (link != null)
			uriResolver.setAttributeValue("link", link);
		if (oleUpdate != 0)
			uriResolver.setAttributeValue("oleUpdate", OleUpdate.format(oleUpdate));
		if (autoLoad)
			uriResolver.setAttributeValue("autoLoad", autoLoad ? "1" : "0");

		// Written even when shapeId is still 0.
		uriResolver.setAttributeValue("shapeId", XmlNumberConverter.toXmlString(shapeId));
		if (relId != null)
		{
			// Declares xmlns:r first when the prefix is not yet mapped, so the r:id attribute has
			// a bound prefix.
			if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
				uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			uriResolver.setAttributeValue("r:id", relId);
		}
		uriResolver.writeEndElement();
	}
	public static abstract class OleObjectFactory extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class OleObjectAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}
