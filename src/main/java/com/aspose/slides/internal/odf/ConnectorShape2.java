/*
 * Holds one connector shape element and converts it between XML and objects. readContent walks the
 * child elements of the current node and builds a non-visual property block, a shape property
 * block, an optional style and an optional extension list. writeXml emits them back in that fixed
 * order between addRelationship and endElement. createChildren supplies the two required blocks,
 * so a shape built in code can be written. The style and extension list stay null until they are
 * read or added through the delegates from initDelegates, and each add method throws on a second
 * call.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConnectorShape2 extends ShapeElementBase
{
	private NonVisualConnectorShapeProps nonVisualProps;
	private ShapePropertiesElementData shapeProps;
	private ChildElementsData style;
	private ExtensionList extLst;
	private ChildElementsData.AddChildElementDelegate styleAdder;
	private ChildElementsData.StyleSetter styleSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Table order is the case number in readContent: nvCxnSpPr is 0, spPr 1, style 2, extLst 3. A
	 * name not in the table goes to the default branch and is skipped.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex("nvCxnSpPr", "spPr", "style",
		"extLst");
	@Override
	protected void readContent(final XmlReader __xReader)
	{
		// The element's own name is kept so the loop below stops at its matching end tag, not at
		// the end tag of a child with a different name.
		String qname = __xReader.getName();

		parseAttributes(__xReader);

		if (__xReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node; 1 = start element, 15 = end element
		boolean done = false;
		// The loop runs until read() reports no more input or the reader reaches an end element
		// named like the opening one. After a skip() it calls read() only when the reader is at
		// end of file.
		while ((done && !__xReader.isEof() || __xReader.read())
			&& (__xReader.getNodeType() != 15 || !Ref.equals(__xReader.getName(), qname)))
		{
			done = false;

			if (__xReader.getNodeType() == 1)
			{
				switch (ELEMENT_NAMES.indexOf(__xReader.getName()))
				{
					case 0:
						// A repeated child element replaces the one read before it; unlike
						// addStyle and addExtLst, reading does not throw on duplicates.
						this.nonVisualProps = new NonVisualConnectorShapeProps(__xReader);
						break;
					case 1:
						this.shapeProps = new ShapePropertiesElementData(__xReader);
						break;
					case 2:
						this.style = new ChildElementsData(__xReader);
						break;
					case 3:
						this.extLst = new ExtensionList(__xReader);
						break;
					default:
						__xReader.skip();
						done = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(final XmlReader xReader)
	{
	}

	public ConnectorShape2(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public ConnectorShape2()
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
		// Each delegate pairs an id string with a call back into this instance, so the adders and
		// setter work on this shape's own fields.
		this.styleAdder = new ChildElementsData.AddChildElementDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorElementData.AddStyleInternal()";
			}

			@Override
			public ChildElementsData get()
			{
				return ConnectorShape2.this.addStyle();
			}
		};
		this.styleSetter = new ChildElementsData.StyleSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
			}
		};
		this.extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return ConnectorShape2.this.addExtLst();
			}
		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				ConnectorShape2.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		this.nonVisualProps = new NonVisualConnectorShapeProps();
		this.shapeProps = new ShapePropertiesElementData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// Paired with the endElement call at the end; every child is written between the two
		// calls, always with the p prefix whatever prefix this element was given.
		resolver.addRelationship(prefix, name, null);
		// The non-visual and shape property blocks are written without a null check, so
		// createChildren or readContent must have set them.
		this.nonVisualProps.writeXml("p", resolver, "nvCxnSpPr");
		this.shapeProps.writeXml("p", resolver, "spPr");
		// Optional children are left out of the output when null.
		if (this.style != null)
		{
			this.style.writeXml("p", resolver, "style");
		}
		if (this.extLst != null)
		{
			this.extLst.writeXml("p", resolver, "extLst");
		}

		resolver.endElement();
	}

	@Override
	public ChildElementsData.AddChildElementDelegate getStyleAdder()
	{
		return styleAdder;
	}
	/**
	 * Stores a new empty style and returns it, so the caller fills it in place; a second call
	 * throws instead of replacing the first.
	 */
	private ChildElementsData addStyle()
	{
		if (this.style != null)
		{
			throw new Exception("Only one <style> element can be added.");
		}
		this.style = new ChildElementsData();
		return this.style;
	}


	@Override
	public ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}
	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		this.extLst = new ExtensionList();
		return this.extLst;
	}
	/**
	 * The cast requires an ExtensionList; any other ExtensionListBase subtype raises
	 * ClassCastException.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		this.extLst = (ExtensionList)value;
	}

	@Override
	public NonVisualPropsBase getNonVisualProps()
	{
		return nonVisualProps;
	}

	@Override
	public ShapePropertiesElementData getShapeProps()
	{
		return shapeProps;
	}

	@Override
	public ChildElementsData getStyle()
	{
		return style;
	}

	@Override
	public ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
