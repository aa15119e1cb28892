/*
 * Reads and writes a container of three child elements, cNvPr, an optional cNvContentPartPr and
 * nvPr, each parsed by its own class from the same reader. The element takes no attributes;
 * readContent walks its children, building the known ones and skipping any others until the
 * matching end tag. writeXml emits the children in a fixed order under the p14 prefix, whatever
 * order they had in the input.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ContentPartNonVisual extends ElementBase
{

	private NonVisualDrawingProps cNvPr;

	private InkContentPartProperties cNvContentPartPr;

	private ApplicationNonVisualDrawingProperties nvPr;

	private InkContentPartProperties.AddCpLocksDelegate addDelegate;

	private InkContentPartProperties.SetCpLocksDelegate setDelegate;

	private static final NameIndex attributeNames = new NameIndex("cNvPr", "cNvContentPartPr", "nvPr");

	public ContentPartNonVisual(XmlReader reader)
	{
		readFrom(reader);
	}

	public ContentPartNonVisual()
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
		// Each anonymous delegate overrides getDelegateId with a fixed identifier string; no other
		// behavior is defined for them here.
		addDelegate = new InkContentPartProperties.AddCpLocksDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_ContentPartNonVisualElementData.AddCNvContentPartPrInternal()";
			}
		};

		setDelegate = new InkContentPartProperties.SetCpLocksDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_ContentPartNonVisualElementData.SetCNvContentPartPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a14_CT_NonVisualInkContentPartPropertiesElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{

		// cNvContentPartPr is not created here and stays null until a matching child is read,
		// which is why writeXml tests it before writing.
		cNvPr = new NonVisualDrawingProps();
		nvPr = new ApplicationNonVisualDrawingProperties();
	}

	/**
	 * The element defines no attributes, so nothing is read and the reader stays on the element
	 * node.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{

		String endTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		// node type 1 is an element, 15 is an end element; a skip already moved the reader forward
		while ((skipped && !reader.isEOF() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endTag)))
		{
			skipped = false;

			if (reader.getNodeType() == 1)
			{
				// A repeated child overwrites the earlier instance, so the last occurrence wins.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0:
						cNvPr = new NonVisualDrawingProps(reader);
						// skipped stays false after a child is built, so the next pass calls
						// read() again.
						continue;
					case 1:
						cNvContentPartPr = new InkContentPartProperties(reader);
						continue;
					case 2:
						nvPr = new ApplicationNonVisualDrawingProperties(reader);
						continue;
					default:
						reader.skip();
						skipped = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String w_Namespace, RelationshipUriResolver resolver, String w_EName)
	{

		resolver.addRelationship(w_Namespace, w_EName, null);

		cNvPr.writeXml("p14", resolver, "cNvPr");
		if (cNvContentPartPr != null)
		{
			cNvContentPartPr.writeXml("p14", resolver, "cNvContentPartPr");
		}
		nvPr.writeXml("p14", resolver, "nvPr");

		resolver.writeEndElement();
	}

	public final NonVisualDrawingProps getCNvPr()
	{
		return cNvPr;
	}

	public static abstract class DelegateBase extends ConversionBase
	{
	}

	/**
	 * Abstract callback type whose invoke receives a ContentPartNonVisual.
	 */
	public static abstract class ElementHandler2 extends ConversionBase
	{
		public abstract void invoke(ContentPartNonVisual p);
	}
}
