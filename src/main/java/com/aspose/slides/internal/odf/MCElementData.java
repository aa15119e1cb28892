/*
 * Models a wrapper element with a single optional mcPr child. readContent builds an
 * MCPrElementData from an mcPr child and skips any other child. writeXml writes mcPr only when it
 * is set. The adder from getAddMcPr creates the child through createMcPr, which throws on a second
 * one. The nested MCElementAdder and MCElementSetter are delegate types for this element itself,
 * and the adder's create returns an MCElementData.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MCElementData extends ElementBase
{
	private MCPrElementData mcPr;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so nothing more is read.
		if (reader.isEmptyElement()) return;

		boolean skipped = false;
		// node type 1 is an element, 15 an end element; after skip() the reader already stands on the next node
		while ((skipped && !reader.isEof() || reader.read()) &&
			(reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Reset so that only the pass right after a skip avoids a fresh read().
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// Matched on local name; a second mcPr child overwrites the first.
			switch (elementKey.indexOf(reader.getLocalName()))
			{
			case 0:
				mcPr = new MCPrElementData(reader);
				break;
			default:
				reader.skip();
				skipped = true;
				continue;
			}
		}
	}


	private void readAttributes(XmlReader reader)
	{
	}


	public MCElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public MCElementData()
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
		// create goes through createMcPr, so the one-child rule holds for additions through this
		// adder.
		addMcPr = new MCPrElementData.MCPrAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCElementData.AddMcPrInternal()";
			}

			@Override
			public MCPrElementData create()
			{
				return createMcPr();
			}
		};
		// Overrides only the identifier; no getter returns this setter.
		setMcPr = new MCPrElementData.MCPrSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCElementData.SetMcPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCPrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		relationshipUriResolver.addRelationship(prefix, name, null);
		// mcPr is optional; without it the element is written empty.
		if (mcPr != null) mcPr.writeXml("m", relationshipUriResolver, "mcPr");
		relationshipUriResolver.endElement();
	}

	private MCPrElementData.MCPrAdder addMcPr;
	public final MCPrElementData.MCPrAdder getAddMcPr()
	{
		return addMcPr;
	}

	private MCPrElementData createMcPr()
	{
		// Throws on a second mcPr, whether the first one was read from XML or added earlier.
		if (mcPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <mcPr> element can be added.");
		}
		mcPr = new MCPrElementData();
		return mcPr;
	}

	public final MCPrElementData getMcPr()
	{
		return mcPr;
	}

	private MCPrElementData.MCPrSetter setMcPr;

	private static final NameIndex elementKey = new NameIndex(
		"mcPr"
	);

	public static abstract class MCElementAdder extends ConversionBase
	{
		public MCElementAdder()
		{
		}

		public abstract MCElementData create();
	}

	public static abstract class MCElementSetter extends ConversionBase
	{
		public MCElementSetter()
		{
		}
	}
}
