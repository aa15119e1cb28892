/*
 * Models a properties element with two optional children, count as a ByteValueElement3 and mcJc as
 * a MathValueElement. Reading builds each from the same reader and skips other children. Writing
 * emits count, then mcJc, each only when set. The add delegates here override only identifiers.
 * The set delegates returned by getSetCount and getSetMcJc assign the passed element through
 * invoke or visit, replacing any earlier one without a check. The nested MCPrAdder and MCPrSetter
 * are the delegate types that MCElementData builds for this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MCPrElementData extends ElementBase
{
	private ByteValueElement3 count;
	private MathValueElement mcJc;


	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no end tag to stop at, so the loop is not entered.
		if (reader.isEmptyElement()) return;

		boolean skipped = false;
		// node type 1 is an element, 15 an end element; after skip() the reader already stands on the next node
		while ((skipped && !reader.isEof() || reader.read()) &&
			(reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Reset so that read() is skipped only right after skip() has advanced the reader.
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// Local names select the case, so any prefix is accepted; a repeated count or mcJc
			// replaces the earlier one.
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
			case 0:
				count = new ByteValueElement3(reader);
				break;
			case 1:
				mcJc = new MathValueElement(reader);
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


	public MCPrElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public MCPrElementData()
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
		// Overrides only the identifier and gives no create method, unlike the adders in the
		// sibling elements.
		addCount = new ByteValueElement3.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCPrElementData.AddCountInternal()";
			}
		};
		// invoke stores the sender as count through setCountElement.
		setCount = new ByteValueElement3.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCPrElementData.SetCountInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_Integer255ElementData)";
			}

			@Override
			public void invoke(ByteValueElement3 sender)
			{
				setCountElement(sender);
			}
		};
		addMcJc = new MathValueElement.MathValueBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCPrElementData.AddMcJcInternal()";
			}
		};
		// visit stores the sender as mcJc through setMcJcElement.
		setMcJc = new MathValueElement.MathValueVisitor()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCPrElementData.SetMcJcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_XAlignElementData)";
			}

			@Override
			public void visit(MathValueElement sender)
			{
				setMcJcElement(sender);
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
		// Order is fixed: count before mcJc, and each is omitted when null.
		if (count != null) count.writeXml("m", relationshipUriResolver, "count");
		if (mcJc != null) mcJc.writeXml("m", relationshipUriResolver, "mcJc");
		relationshipUriResolver.endElement();
	}

	private ByteValueElement3.Adder addCount;
	private ByteValueElement3.Setter setCount;

	private MathValueElement.MathValueBase addMcJc;
	private MathValueElement.MathValueVisitor setMcJc;

	/**
	 * Assigns without checking, so passing null clears count and writeXml then leaves it out.
	 */
	private void setCountElement(ByteValueElement3 obj)
	{
		count = obj;
	}

	public final ByteValueElement3.Setter getSetCount()
	{
		return setCount;
	}

	/**
	 * Same as setCountElement: no duplicate check, and null removes mcJc from the output.
	 */
	private void setMcJcElement(MathValueElement obj)
	{
		mcJc = obj;
	}

	public final MathValueElement.MathValueVisitor getSetMcJc()
	{
		return setMcJc;
	}

	public final ByteValueElement3 getCount()
	{
		return count;
	}

	public final MathValueElement getMcJc()
	{
		return mcJc;
	}

	/**
	 * Index 0 is count and 1 is mcJc, matching the cases in readContent; reordering these names
	 * would swap the branches.
	 */
	private static final NameIndex elementKeys = new NameIndex(
		"count",
		"mcJc"
	);

	public static abstract class MCPrAdder extends ConversionBase
	{
		public MCPrAdder()
		{
		}

		/**
		 * MCElementData implements this by calling createMcPr, which allows only one mcPr.
		 */
		public abstract MCPrElementData create();
	}

	public static abstract class MCPrSetter extends ConversionBase
	{
		public MCPrSetter()
		{
		}
	}
}
