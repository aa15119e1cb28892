/*
 * Models a properties element with one optional ctrlPr child. readContent builds a
 * ControlProperties from a ctrlPr child and skips the rest. writeXml writes ctrlPr only when it is
 * set. The adder from getAddCtrlPr creates the child through createCtrlPr, which refuses a second
 * one. The nested LimUppPrAdder and LimUppPrSetter are the delegate types that LimUppElementData
 * instantiates for this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LimUppPrElementData extends ElementBase
{
	private ControlProperties ctrlPr;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no end tag, so the loop would read into the parent's nodes.
		if (reader.isEmptyElement()) return;

		boolean skipped = false;
		// node type 1 is an element, 15 an end element; after skip() the reader already stands on the next node
		while ((skipped && !reader.isEof() || reader.read()) &&
			(reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Reset so that read() is skipped only on the pass right after skip().
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// Matched by local name; a repeated ctrlPr child silently replaces the first.
			switch (elementKey.indexOf(reader.getLocalName()))
			{
			case 0:
				ctrlPr = new ControlProperties(reader);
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


	public LimUppPrElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public LimUppPrElementData()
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
		// build() routes to createCtrlPr, so a second add throws.
		addCtrlPr = new ControlProperties.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimUppPrElementData.AddCtrlPrInternal()";
			}

			@Override
			public ControlProperties build()
			{
				return createCtrlPr();
			}
		};
		// Only the identifier is overridden, and no getter returns this setter.
		setCtrlPr = new ControlProperties.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimUppPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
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
		// ctrlPr is optional, so without it the element is written with no children.
		if (ctrlPr != null) ctrlPr.writeXml("m", relationshipUriResolver, "ctrlPr");
		relationshipUriResolver.endElement();
	}

	private ControlProperties.Adder addCtrlPr;
	public final ControlProperties.Adder getAddCtrlPr()
	{
		return addCtrlPr;
	}

	private ControlProperties createCtrlPr()
	{
		// Also throws if ctrlPr was set by reading, since both paths use the same field.
		if (ctrlPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
		}
		ctrlPr = new ControlProperties();
		return ctrlPr;
	}

	public final ControlProperties getCtrlPr()
	{
		return ctrlPr;
	}

	private ControlProperties.Setter setCtrlPr;

	private static final NameIndex elementKey = new NameIndex(
		"ctrlPr"
	);

	/**
	 * LimUppElementData implements create() by calling createLimUppPr, which allows only one.
	 */
	public static abstract class LimUppPrAdder extends ConversionBase
	{
		public LimUppPrAdder()
		{
		}

		public abstract LimUppPrElementData create();
	}

	public static abstract class LimUppPrSetter extends ConversionBase
	{
		public LimUppPrSetter()
		{
		}
	}
}
