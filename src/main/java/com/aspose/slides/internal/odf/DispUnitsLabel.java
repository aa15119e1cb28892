/*
 * Holds a display-units label element with up to four optional children, layout, tx, spPr and
 * txPr, which is read from and written back to XML. Parsing starts at the XmlReader constructor
 * and readContent, which builds each recognized child straight from the reader. Code that builds a
 * label instead uses the adder and setter delegates created in initDelegates, and the adders are
 * reached through the getters. Each adder calls a create method that throws if that child already
 * exists, while setLayout, setSpPr and setTxPr replace the child without a check. writeXml puts
 * out the children that are present in the fixed order layout, tx, spPr, txPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DispUnitsLabel extends ElementBase
{
	private ManualLayoutContainer layout;
	private TextElementParser2 text;
	private ShapePropertiesElementData shapeProps;
	private TextBodyElement txPr;
	/**
	 * Each delegate that defines invoke forwards to exactly one private create or set method of
	 * this instance.
	 */
	private ManualLayoutContainer.ManualLayoutContainerFactory layoutAdder;
	private ManualLayoutContainer.ManualLayoutContainerSetter layoutSetter;
	private TextElementParser2.TextAdder textAdder;
	private TextElementParser2.TextSetter textSetter;
	private ShapePropertiesElementData.Getter spPrAdder;
	private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
	private TextBodyElement.BodyFactory txPrAdder;
	private TextBodyElement.BodySetter txPrSetter;
	/**
	 * The indices match readContent's cases: layout is 0, tx is 1, spPr is 2 and txPr is 3.
	 * writeXml writes by field and does not use this table.
	 */
	private static final NameIndex nameTable = new NameIndex(new String[] {"layout", "tx", "spPr", "txPr"});

	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before attributes are read so the loop below can recognise this
		// element's own end tag.
		String name = reader.getLocalName();
		readAttributes(reader);
		// A self-closing dispUnitsLbl has no children, so the method returns with every field left
		// null.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipping = false;

		while(true)
		{
			// after skipping an unknown child the reader already stands on the next node
			skipping = skipping && !reader.isEof();
			if (!skipping && !reader.read())
			{
				break;
			}
			// node type 15 is an end element, 1 a start element
			if (((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getLocalName(),name))))
			{
				break;
			}
			skipping = false;
			if (reader.getNodeType() == 1)
			{
				// A repeated child, such as a second spPr, overwrites the first here instead of
				// throwing as createSpPr does.
				switch (nameTable.indexOf(reader.getLocalName()))
				{
					case 0:
						{
							layout = new ManualLayoutContainer(reader);
							break;
						}
					case 1:
						{
							text = new TextElementParser2(reader);
							break;
						}
					case 2:
						{
							shapeProps = new ShapePropertiesElementData(reader);
							break;
						}
					case 3:
						{
							txPr = new TextBodyElement(reader);
							break;
						}
					default:
						{
							// An unknown child and its whole subtree are passed over, so the four
							// fields are filled only from direct children with these names.
							reader.skip();
							skipping = true;
							break;
						}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public DispUnitsLabel(XmlReader reader)
	{
		readFrom(reader);
	}

	public DispUnitsLabel()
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
		// The anonymous classes call back through DispUnitsLabel.this, so a delegate obtained from
		// one label never changes another.
		layoutAdder = new ManualLayoutContainer.ManualLayoutContainerFactory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.AddLayoutInternal()";
						}
			@Override
			public ManualLayoutContainer invoke()
			{
				return DispUnitsLabel.this.createLayout();
			}
		};
		layoutSetter = new ManualLayoutContainer.ManualLayoutContainerSetter()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.SetLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData)";
						}
			@Override
			public void invoke(ManualLayoutContainer value)
			{
				DispUnitsLabel.this.setLayout(value);
			}
		};
		textAdder = new TextElementParser2.TextAdder()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.AddTxInternal()";
						}
			@Override
			public TextElementParser2 invoke()
			{
				return DispUnitsLabel.this.createText();
			}
		};
		textSetter = new TextElementParser2.TextSetter()
					{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TxElementData)";
						}
					};
		spPrAdder = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.AddSpPrInternal()";
						}
			@Override
			public ShapePropertiesElementData invoke()
			{
				return DispUnitsLabel.this.createSpPr();
			}
		};
		spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
						}
			@Override
			public void invoke(ShapePropertiesElementData value)
			{
				DispUnitsLabel.this.setSpPr(value);
			}
		};
		txPrAdder = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.AddTxPrInternal()";
						}
			@Override
			public TextBodyElement invoke()
			{
				return DispUnitsLabel.this.createTxPr();
			}
		};
		txPrSetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsLblElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
						}
			@Override
			public void invoke(TextBodyElement value)
			{
				DispUnitsLabel.this.setTxPr(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String oNamespaces, RelationshipUriResolver resolver, String name)
	{
		// The output order is fixed regardless of reading order; for example, a label read as txPr
		// then layout is written as layout then txPr, and any null child is omitted.
		resolver.addRelationship(oNamespaces, name, null);
		if (layout != null)
			layout.writeXml("c", resolver, "layout");
		if (text != null)
			text.writeXml("c", resolver, "tx");
		if (shapeProps != null)
			shapeProps.writeXml("c", resolver, "spPr");
		if (txPr != null)
			txPr.writeXml("c", resolver, "txPr");
		resolver.endElement();
	}

	public final ManualLayoutContainer.ManualLayoutContainerFactory getLayoutAdder()
	{
		return layoutAdder;
	}

	private ManualLayoutContainer createLayout()
	{
		// This guard keeps at most one layout when the label is built through layoutAdder;
		// replacing an existing layout goes through layoutSetter instead.
		if (layout != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <layout> element can be added.");

		this.layout = new ManualLayoutContainer();
		return layout;
	}

	private void setLayout(ManualLayoutContainer manualLayoutContainer)
	{
		// This replaces without checking, and a null argument clears the layout, so writeXml then
		// omits it.
		this.layout = manualLayoutContainer;
	}

	public final TextElementParser2.TextAdder getTextAdder()
	{
		return textAdder;
	}

	private TextElementParser2 createText()
	{
		// The same one-instance rule applies to tx, so a second call through textAdder throws.
		if (text != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");

		this.text = new TextElementParser2();
		return text;
	}

	public final ShapePropertiesElementData.Getter getSpPrAdder()
	{
		return spPrAdder;
	}

	private ShapePropertiesElementData createSpPr()
	{
		// The spPr child is stored in shapeProps, and this guard stops a second one from being
		// created through spPrAdder.
		if (shapeProps != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");

		this.shapeProps = new ShapePropertiesElementData();
		return shapeProps;
	}

	private void setSpPr(ShapePropertiesElementData shapeProps)
	{
		// Passing null removes spPr from the output, because writeXml writes only a non-null
		// shapeProps.
		this.shapeProps = shapeProps;
	}

	public final TextBodyElement.BodyFactory getTxPrAdder()
	{
		return txPrAdder;
	}

	private TextBodyElement createTxPr()
	{
		// At most one txPr can be created through txPrAdder; a second request throws.
		if (txPr != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");

		this.txPr = new TextBodyElement();
		return txPr;
	}

	private void setTxPr(TextBodyElement textBodyElement)
	{
		// This replaces any existing txPr and bypasses the one-instance check of createTxPr.
		this.txPr = textBodyElement;
	}

	public final ManualLayoutContainer getLayout()
	{
		return layout;
	}

	public final TextElementParser2 getText()
	{
		return text;
	}

	public final ShapePropertiesElementData getShapeProperties()
	{
		return shapeProps;
	}

	public final TextBodyElement getTxPr()
	{
		return txPr;
	}

	/**
	 * An implementation's invoke supplies a DispUnitsLabel, as DispUnits does through its
	 * labelAdder, which refuses a second label.
	 */
	public static abstract class DispUnitsLabelFactory extends ConversionBase
	{
		public abstract DispUnitsLabel invoke();
	}

	public static abstract class DispUnitsLabelSetter extends ConversionBase
	{
	}
}
