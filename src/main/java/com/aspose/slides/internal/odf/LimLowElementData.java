/*
 * Models an element made of an optional limLowPr properties child and two argument children, e and
 * lim. Reading walks the children, builds each recognised one from the same reader and skips the
 * rest. Writing emits them in the fixed order limLowPr, e, lim, whatever order they were read in.
 * createChildren fills e and lim, while limLowPr stays null until it is read or created through
 * the adder from getAddLimLowPr, which allows only one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LimLowElementData extends ElementBase
{
	private LimLowPrElementData limLowPr;
	private OMathArgElement eElement;
	private OMathArgElement limElement;


	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so the loop is not entered.
		if (reader.isEmptyElement()) return;

		boolean skipped = false;
		// node type 1 is an element, 15 an end element; after skip() the reader already stands on the next node
		while ((skipped && !reader.isEof() || reader.read()) &&
			(reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Reset so that the next pass calls read() unless a skip has just moved the reader.
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// Matches on local name, so any prefix is accepted; a repeated child replaces the one
			// read before it.
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
			case 0:
				// skipped stays false here, so the next pass reads on from wherever the child's
				// constructor left the reader.
				limLowPr = new LimLowPrElementData(reader);
				break;
			case 1:
				eElement = new OMathArgElement(reader);
				break;
			case 2:
				limElement = new OMathArgElement(reader);
				break;
			default:
				reader.skip();
				skipped = true;
				continue;
			}
		}
	}


	/**
	 * This element takes no attributes, so nothing is read.
	 */
	private void readAttributes(XmlReader reader)
	{
	}


	public LimLowElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public LimLowElementData()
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
		// create routes to createLimLowPr, so the single-instance check applies to anything added
		// through this adder.
		addLimLowPr = new LimLowPrElementData.LimLowPrAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimLowElementData.AddLimLowPrInternal()";
			}

			@Override
			public LimLowPrElementData create()
			{
				return createLimLowPr();
			}
		};
		// Overrides only the identifier, and no getter in this class returns this setter.
		setLimLowPr = new LimLowPrElementData.LimLowPrSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimLowElementData.SetLimLowPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimLowPrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// writeXml calls e and lim without null checks, so both must exist.
		eElement = new OMathArgElement();
		limElement = new OMathArgElement();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		relationshipUriResolver.addRelationship(prefix, name, null);
		// limLowPr is optional and is written only when present, before e and lim.
		if (limLowPr != null) limLowPr.writeXml("m", relationshipUriResolver, "limLowPr");
		eElement.writeXml("m", relationshipUriResolver, "e");
		limElement.writeXml("m", relationshipUriResolver, "lim");
		relationshipUriResolver.endElement();
	}

	private LimLowPrElementData.LimLowPrAdder addLimLowPr;
	public final LimLowPrElementData.LimLowPrAdder getAddLimLowPr()
	{
		return addLimLowPr;
	}

	private LimLowPrElementData createLimLowPr()
	{
		// Rejects a second properties child instead of replacing the first, so adding one after a
		// limLowPr was read from XML also throws.
		if (limLowPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <limLowPr> element can be added.");
		}
		limLowPr = new LimLowPrElementData();
		return limLowPr;
	}

	public final LimLowPrElementData getLimLowPr()
	{
		return limLowPr;
	}

	public final OMathArgElement getEElement()
	{
		return eElement;
	}

	public final OMathArgElement getLimElement()
	{
		return limElement;
	}

	private LimLowPrElementData.LimLowPrSetter setLimLowPr;

	private static final NameIndex elementKeys = new NameIndex(
		"limLowPr",
		"e",
		"lim"
	);

}
