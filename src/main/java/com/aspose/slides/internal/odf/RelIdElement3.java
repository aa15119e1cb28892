/*
 * Holds the relationship id from an r:id attribute and writes it back, declaring the relationships
 * namespace prefix when needed. Parsing reads the attributes, then skips every child element up to
 * the element's own closing node. Writing opens the element, makes sure the r prefix is bound,
 * sets r:id and closes the element. relId has no default and stays null until it is parsed or set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelIdElement3 extends ElementBase
{
	/**
	 * setDefaults leaves this field alone, so it is null until readAttributes finds r:id or
	 * setRelId is called.
	 */
	private String relId;
	
	
	@Override
	protected void parseXml(XmlReader xmlReader)
	{
		String end = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}
	
		// After a skip the reader already stands on the next node, so it is only read otherwise
		boolean sole = false;
		while ((sole && !xmlReader.isEof() || xmlReader.read()) && 
			(xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), end)))
		{
			sole = false;
			if (xmlReader.getNodeType() != 1)
			{
				continue;
			}
			// Only the default branch exists, so each child element is skipped whole.
			switch (rIdAttr.indexOf(xmlReader.getLocalName()))
			{
				default:
					xmlReader.skip();
					sole = true;
					continue;
			}
		}
	}
	
	/**
	 * Holds the qualified name with its prefix, so the first lookup in readAttributes matches only
	 * when the document writes the attribute as r:id.
	 */
	private static final NameIndex rIdAttr = new NameIndex("r:id");
	
	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}
	
			boolean sole = false;
	
			switch (rIdAttr.indexOf(xmlReader.getName()))
			{
				case 0:
					this.relId = xmlReader.getValue();
					sole = true;
					break;
			}
	
			// Runs only when the qualified name missed, giving the form returned by
			// getNormalizedName a chance to match r:id instead.
			if (!sole)
			{
				switch (rIdAttr.indexOf(getNormalizedName(xmlReader)))
				{
					case 0:
						this.relId = xmlReader.getValue();
						break;
				}
			}
		}
		xmlReader.moveToElement();
	}
	
	public RelIdElement3(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public RelIdElement3()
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
	public void writeXml(String elementName, RelationshipUriResolver relations, String relsNS)
	{
		relations.addRelationship(elementName, relsNS, null);
	
		// Declare the relationships namespace when it is not yet in scope
		if (relations.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			// Binds the prefix r so that the r:id attribute written next resolves. Without this
			// step, an unbound prefix would be emitted when no enclosing element had declared it.
			relations.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		relations.setAttributeValue("r:id", this.relId);
		relations.endElement();
	}
	
	public final String getRelId()
	{
		return this.relId;
	}
	public final void setRelId(String relId)
	{
		this.relId = relId;
	}
	public static abstract class RelIdFactory extends ConversionBase
	{
		public abstract RelIdElement3 create();
	}
	public static abstract class RelIdSetter extends ConversionBase
	{
	}
}
