/*
 * Reads and writes a header/footer element made of four boolean attributes and up to six text
 * children for odd, even and first pages. readContent takes the attributes through readAttributes,
 * then walks the child nodes, storing the text of each known child and skipping anything else.
 * writeXml emits the same data back, leaving out flags that equal the setDefaults values and
 * strings that are null. One NameIndex serves every lookup: indices 0–5 name child elements and
 * 6–9 name attributes, so the switch case numbers depend on its order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HeaderFooterElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		// The start tag's local name is kept so the loop below can stop at the matching end tag.
		String elementName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children and no end tag, so reading stops once the
		// attributes are taken.
		if (reader.isEmptyElement())
		{
			return;
		}
		// after a skip the reader already stands on the next node, so no read is needed
		boolean flag = false;
		// Runs until read() reports no more nodes or the reader reaches node type 15, an end tag,
		// with the start tag's local name; among the nodes passed, only node type 1, a start tag,
		// is acted on.
		while ((flag && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// Only indices 0–5 have cases here; a child whose name matches an attribute entry
				// (6–9), or no entry at all, falls to the default and is skipped whole.
				switch (headerFooterAttributeNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// readString gives the current element's text; unless the element is
					// self-closing, reading goes on node by node, appending each further
					// readString result, until the reader stands on an end tag. The five other
					// text children repeat this pattern.
					oddHeader = reader.readString();
					if (reader.isEmptyElement())
					{
						continue;
					}
					while (reader.getNodeType() != 15)
					{
						reader.read();
						oddHeader = StringUtil.concat(oddHeader, reader.readString());
					}
					continue;
				case 1:
					oddFooter = reader.readString();
					if (reader.isEmptyElement())
					{
						continue;
					}
					while (reader.getNodeType() != 15)
					{
						reader.read();
						oddFooter = StringUtil.concat(oddFooter, reader.readString());
					}
					continue;
				case 2:
					evenHeader = reader.readString();
					if (reader.isEmptyElement())
					{
						continue;
					}
					while (reader.getNodeType() != 15)
					{
						reader.read();
						evenHeader = StringUtil.concat(evenHeader, reader.readString());
					}
					continue;
				case 3:
					evenFooter = reader.readString();
					if (reader.isEmptyElement())
					{
						continue;
					}
					while (reader.getNodeType() != 15)
					{
						reader.read();
						evenFooter = StringUtil.concat(evenFooter, reader.readString());
					}
					continue;
				case 4:
					firstHeader = reader.readString();
					if (reader.isEmptyElement())
					{
						continue;
					}
					while (reader.getNodeType() != 15)
					{
						reader.read();
						firstHeader = StringUtil.concat(firstHeader, reader.readString());
					}
					continue;
				case 5:
					firstFooter = reader.readString();
					if (reader.isEmptyElement())
					{
						continue;
					}
					while (reader.getNodeType() != 15)
					{
						reader.read();
						firstFooter = StringUtil.concat(firstFooter, reader.readString());
					}
					continue;
				default:
					// skip moves past the whole unknown subtree and leaves the reader on the next
					// node, which is why flag keeps the loop condition from calling read() again.
					reader.skip();
					flag = true;
					continue;
				}
			}
		}
	}

	/**
	 * Sets the four boolean flags from the element's attributes; names outside indices 6–9 are
	 * ignored, and attributes with the xmlns prefix are passed over before any lookup.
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
			switch (headerFooterAttributeNames.indexOf(reader.getName()))
			{
			case 6:
				// Any of these attributes that is present overrides the value that setDefaults
				// gave the flag.
				this.differentOddEven = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 7:
				this.differentFirst = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 8:
				this.scaleWithDoc = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			case 9:
				this.alignWithMargins = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			default:
				flag = false;
				break;
			}
			// unmatched attribute names are tried again with the resolved name
			if (!flag)
			{
				switch (headerFooterAttributeNames.indexOf(this.resolveName(reader)))
				{
				case 6:
					this.differentOddEven = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 7:
					this.differentFirst = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 8:
					this.scaleWithDoc = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				case 9:
					this.alignWithMargins = XmlNumberConverter.toBoolean(reader.getValue());
					continue;
				default:
					continue;
				}
			}
		}
		// Moves the reader from the last attribute back to the element node, so the isEmptyElement
		// check and the child loop in readContent act on the element itself.
		reader.moveToElement();
	}

	public HeaderFooterElement(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public HeaderFooterElement()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Both "different" flags start off, while scaling and margin alignment start on. writeXml
		// writes an attribute only when its flag differs from these values, so the two places must
		// stay in step.
		this.differentOddEven = false;
		this.differentFirst = false;
		this.scaleWithDoc = true;
		this.alignWithMargins = true;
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
		// Opens the element; all attributes are set before the first child is written, which fixes
		// the order below.
		resolver.addRelationship(prefix, localNameAsChild, null);
		if (this.differentOddEven)
		{
			// Inside this branch the flag is always true, so only "1" can be written, and
			// differentFirst likewise; scaleWithDoc and alignWithMargins below can only write "0".
			// Example: defaults plus differentFirst="1" give just differentFirst="1".
			resolver.setAttributeValue("differentOddEven", this.differentOddEven ? "1" : "0");
		}
		if (this.differentFirst)
		{
			resolver.setAttributeValue("differentFirst", this.differentFirst ? "1" : "0");
		}
		if (!this.scaleWithDoc)
		{
			resolver.setAttributeValue("scaleWithDoc", this.scaleWithDoc ? "1" : "0");
		}
		if (!this.alignWithMargins)
		{
			resolver.setAttributeValue("alignWithMargins", this.alignWithMargins ? "1" : "0");
		}
		// Text children are written in a fixed order, oddHeader through firstFooter, each only
		// when non-null; an empty string still yields an element, while a child that was never
		// read yields none.
		if (this.oddHeader != null)
		{
			this.writeStringElement("ssml", resolver, "oddHeader", this.oddHeader, true);
		}
		if (this.oddFooter != null)
		{
			this.writeStringElement("ssml", resolver, "oddFooter", this.oddFooter, true);
		}
		if (this.evenHeader != null)
		{
			this.writeStringElement("ssml", resolver, "evenHeader", this.evenHeader, true);
		}
		if (this.evenFooter != null)
		{
			this.writeStringElement("ssml", resolver, "evenFooter", this.evenFooter, true);
		}
		if (this.firstHeader != null)
		{
			this.writeStringElement("ssml", resolver, "firstHeader", this.firstHeader, true);
		}
		if (this.firstFooter != null)
		{
			this.writeStringElement("ssml", resolver, "firstFooter", this.firstFooter, true);
		}
		resolver.writeEndElement();
	}

	private boolean differentOddEven;

	private boolean differentFirst;

	private boolean scaleWithDoc;

	private boolean alignWithMargins;

	private String oddHeader;

	private String oddFooter;

	private String evenHeader;

	private String evenFooter;

	private String firstHeader;

	private String firstFooter;

	/**
	 * The order here defines the indices both switches use: the six child names first, then the
	 * four attribute names.
	 */
	private static final NameIndex headerFooterAttributeNames = new NameIndex(
		"oddHeader", 
		"oddFooter", 
		"evenHeader", 
		"evenFooter", 
		"firstHeader", 
		"firstFooter", 
		"differentOddEven", 
		"differentFirst", 
		"scaleWithDoc", 
		"alignWithMargins");

	/**
	 * Abstract callback whose apply receives a whole HeaderFooterElement.
	 */
	public abstract static class HeaderFooterCallback extends ConversionBase
	{
		public abstract void apply(HeaderFooterElement headerFooterData);
	}

	public abstract static class HeaderFooterHandle extends ConversionBase
	{
	}
}
