/*
 * Models an element made of an optional limUppPr properties child and two argument children, e and
 * lim. Reading builds each recognised child from the same reader and skips unknown ones. Writing
 * always emits limUppPr when set, then e, then lim, regardless of the order in the input.
 * createChildren supplies e and lim, while limUppPr stays null until it is read or created through
 * the adder from getAddLimUppPr, and only one may ever be added.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LimUppElementData extends ElementBase
{
	private LimUppPrElementData limUppPr;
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
			// Reset so that the next pass calls read() unless a skip has already advanced the
			// reader.
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// Matches on local name only, so any prefix is accepted; a repeated child overwrites
			// the earlier one.
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
			case 0:
				// skipped stays false, so the loop reads on from where the child's constructor
				// left the reader.
				limUppPr = new LimUppPrElementData(reader);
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
	 * No attributes are read for this element.
	 */
	private void readAttributes(XmlReader reader)
	{
	}


	public LimUppElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public LimUppElementData()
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
		// create calls createLimUppPr, so anything added through this adder passes the
		// single-instance check.
		addLimUppPr = new LimUppPrElementData.LimUppPrAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimUppElementData.AddLimUppPrInternal()";
			}

			@Override
			public LimUppPrElementData create()
			{
				return createLimUppPr();
			}
		};
		// Overrides only the identifier; no getter in this class hands out this setter.
		setLimUppPr = new LimUppPrElementData.LimUppPrSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimUppElementData.SetLimUppPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimUppPrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// writeXml uses e and lim without null checks, so both must be present.
		eElement = new OMathArgElement();
		limElement = new OMathArgElement();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		relationshipUriResolver.addRelationship(prefix, name, null);
		// limUppPr is optional and is written first only when present.
		if (limUppPr != null) limUppPr.writeXml("m", relationshipUriResolver, "limUppPr");
		eElement.writeXml("m", relationshipUriResolver, "e");
		limElement.writeXml("m", relationshipUriResolver, "lim");
		relationshipUriResolver.endElement();
	}

	private LimUppPrElementData.LimUppPrAdder addLimUppPr;
	public final LimUppPrElementData.LimUppPrAdder getAddLimUppPr()
	{
		return addLimUppPr;
	}

	private LimUppPrElementData createLimUppPr()
	{
		// A second limUppPr throws instead of replacing the first, including when the first one
		// was read from XML.
		if (limUppPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <limUppPr> element can be added.");
		}
		limUppPr = new LimUppPrElementData();
		return limUppPr;
	}

	public final LimUppPrElementData getLimUppPr()
	{
		return limUppPr;
	}

	public final OMathArgElement getEElement()
	{
		return eElement;
	}

	public final OMathArgElement getLimElement()
	{
		return limElement;
	}

	private LimUppPrElementData.LimUppPrSetter setLimUppPr;

	private static final NameIndex elementKeys = new NameIndex(
		"limUppPr",
		"e",
		"lim"
	);

}
