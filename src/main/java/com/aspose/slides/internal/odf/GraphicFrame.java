/*
 * Reads and writes a graphic frame made of a non-visual properties block, a transform, a graphic
 * and an optional extension list. createChildren supplies empty instances of the three required
 * parts, and reading replaces whichever of the four children appear. writeXml emits the three
 * required parts in fixed order, followed by the extension list when present. The extension list
 * can also be built or replaced through the adder and setter delegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <summary>
 Supports parsing and serialization of the ECMA-376 &lt;graphicFrame&gt; element.
 </summary>
*/
public class GraphicFrame extends GraphicFrameBase
{
	private NonVisualGraphicFrameProperties nonVisualProps;
	private ElementAttributesData transform;
	private Graphic graphic;
	private ExtensionList extLst;

	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Positions 0 to 3 select the branches in readContent; extLst at index 3 is the only optional
	 * child.
	 */
	private static final NameIndex elementNames = new NameIndex("nvGraphicFramePr", "xfrm", "graphic", "extLst");

	/** 
	 <summary>
	 Creates GraphicFrame instance and reads a &lt;graphicFrame&gt; element.
	 </summary>
	 <param name="reader">XML reader.</param>
	*/
	public GraphicFrame(XmlReader reader)
	{
		readFrom(reader);
	}

	public GraphicFrame()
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
		this.extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_GraphicalObjectFrameElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase create()
			{
				return GraphicFrame.this.addExtLst();
			}
		}
		;

		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_GraphicalObjectFrameElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void set(ExtensionListBase value)
			{
				GraphicFrame.this.setExtLst(value);
			}
		}
		;
	}

	@Override
	protected void createChildren()
	{
		// writeXml calls these three without null checks, so they must exist even when the source
		// XML lacks them.
		this.nonVisualProps = new NonVisualGraphicFrameProperties();
		this.transform = new ElementAttributesData();
		this.graphic = new Graphic();
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean elementProcessed = false;
		// node type 1 is an element start, 15 is an element end
		while ((elementProcessed && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			elementProcessed = false;
			if (reader.getNodeType() == 1)
			{
				switch (GraphicFrame.elementNames.indexOf(reader.getLocalName()))
				{
					case 0:
						// A repeated child replaces the earlier one; there is no duplicate check
						// while reading.
						this.nonVisualProps = new NonVisualGraphicFrameProperties(reader);
						continue;
					case 1:
						this.transform = new ElementAttributesData(reader);
						continue;
					case 2:
						this.graphic = new Graphic(reader);
						continue;
					case 3:
						this.extLst = new ExtensionList(reader);
						continue;
					default:
						// Unsupported elements are skipped.
						reader.skip();
						elementProcessed = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver namespaceManager, String elementName)
	{
		String presentationUri = "http://schemas.openxmlformats.org/presentationml/2006/main";
		// Looks up the prefix currently bound to the PresentationML namespace URI.
		String namespaceAlias = namespaceManager.resolveUri(presentationUri);

		// When that namespace is not bound to "p", the URI is passed along with the element. When
		// it is, null is passed, as in the other writers of this package.
		if (!"p".equals(namespaceAlias))
		{
			namespaceManager.addRelationship(prefix, elementName, presentationUri);
		}
		else
		{
			namespaceManager.addRelationship(prefix, elementName, null);
		}

		this.nonVisualProps.writeXml("p", namespaceManager, "nvGraphicFramePr");
		this.transform.writeXml("p", namespaceManager, "xfrm");
		// The graphic child is written under the "a" prefix; the other children use "p".
		this.graphic.writeXml("a", namespaceManager, "graphic");

		if (this.extLst != null)
		{
			this.extLst.writeXml("p", namespaceManager, "extLst");
		}

		namespaceManager.endElement();
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	@Override
	public ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return this.extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		// At most one extension list may be added through the delegate.
		if (this.extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		this.extLst = new ExtensionList();
		return this.extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast requires an ExtensionList; other ExtensionListBase subtypes throw
		// ClassCastException.
		this.extLst = (ExtensionList) value;
	}

	@Override
	public NonVisualGraphicFramePropertiesBase getNonVisualProps()
	{
		return this.nonVisualProps;
	}

	@Override
	public ElementAttributesData getTransform()
	{
		return this.transform;
	}

	@Override
	public Graphic getGraphic()
	{
		return this.graphic;
	}

	@Override
	public ExtensionListBase getExtLst()
	{
		return this.extLst;
	}
}
