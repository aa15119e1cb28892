/*
 * Reads and writes a hyperlink element that consists only of attributes: ref, r:id, location,
 * tooltip and display, all kept as plain strings. readContent stores the attributes through
 * readAttributes and skips every child element. writeXml writes the attributes back and declares
 * the relationships namespace prefix first when r:id needs it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HyperlinkElement4 extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// after a skip the reader already stands on the next node, so no read is needed
		boolean flag = false;
		// Same walk as the other elements: it stops at the end tag carrying the start tag's local
		// name or when read() fails.
		while ((flag && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// The lookup has no cases here, so every child element is skipped together with
				// its subtree, whatever its name.
				switch (hyperlinkAttributeNames.indexOf(reader.getLocalName()))
				{
				default:
					reader.skip();
					flag = true;
					continue;
				}
			}
		}
	}

	/**
	 * Copies each known attribute's text unchanged, with no parsing. The first match uses the
	 * qualified name, so r:id is found directly only when its prefix is literally "r"; any other
	 * spelling depends on the resolveName retry.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean flag = true;
			switch (hyperlinkAttributeNames.indexOf(reader.getName()))
			{
			case 0:
				this.reference = reader.getValue();
				break;
			case 1:
				this.relationshipId = reader.getValue();
				break;
			case 2:
				this.location = reader.getValue();
				break;
			case 3:
				this.tooltip = reader.getValue();
				break;
			case 4:
				this.display = reader.getValue();
				break;
			default:
				flag = false;
				break;
			}
			// unmatched attribute names are tried again with the resolved name
			if (!flag)
			{
				switch (hyperlinkAttributeNames.indexOf(this.resolveName(reader)))
				{
				case 0:
					this.reference = reader.getValue();
					continue;
				case 1:
					this.relationshipId = reader.getValue();
					continue;
				case 2:
					this.location = reader.getValue();
					continue;
				case 3:
					this.tooltip = reader.getValue();
					continue;
				case 4:
					this.display = reader.getValue();
					continue;
				default:
					continue;
				}
			}
		}
		// Puts the reader back on the element so the isEmptyElement check in readContent tests the
		// element, not its last attribute.
		reader.moveToElement();
	}

	public HyperlinkElement4(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public HyperlinkElement4()
	{
		this.initialize();
	}

	/**
	 * No defaults are set, so every field stays null until an attribute assigns it.
	 */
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localNameAsChild)
	{
		resolver.addRelationship(prefix, localNameAsChild, null);
		// ref is written on every call, unlike the other attributes, which appear only when they
		// are non-null.
		resolver.setAttributeValue("ref", this.reference);
		if (this.relationshipId != null)
		{
			// If no prefix is bound to the relationships namespace yet, xmlns:r is declared on
			// this element first, so the "r:id" written next has a bound prefix.
			if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			{
				resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			resolver.setAttributeValue("r:id", this.relationshipId);
		}
		if (this.location != null)
		{
			resolver.setAttributeValue("location", this.location);
		}
		if (this.tooltip != null)
		{
			resolver.setAttributeValue("tooltip", this.tooltip);
		}
		if (this.display != null)
		{
			resolver.setAttributeValue("display", this.display);
		}
		resolver.writeEndElement();
	}

	private String reference;

	private String relationshipId;

	private String location;

	private String tooltip;

	private String display;

	/**
	 * Indices 0–4 must match the case numbers in readAttributes.
	 */
	private static final NameIndex hyperlinkAttributeNames = new NameIndex(
		"ref", 
		"r:id", 
		"location", 
		"tooltip", 
		"display");

	public abstract static class HyperlinkAppendDelegate extends ConversionBase
	{
	}

	public abstract static class HyperlinkAddDelegate extends ConversionBase
	{
	}
}
