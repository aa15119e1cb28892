/*
 * Collects connector shapes as a list of named children. readContent turns each cxnSp child
 * element into a ConnectorShape2, wraps it in a NamedElement tagged cxnSp and appends it, skipping
 * any other child element. Shapes built in code go through the child factory delegate, whose
 * addShape accepts only cxnSp and appends to the same list. createChildren makes fresh group
 * non-visual and shape property objects, and the extension list adder allows a single instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConnectorShapeElement extends TriangleEdge
{
	private NonVisualGroupParser nonVisualProps;
	private GroupShapePropertiesParser shapeProperties;
	private List<NamedElement> children;
	private ExtensionList extLst;
	private NamedElement.ElementFactory childFactory;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Holds one name, so index 0 means cxnSp in both readContent and addShape, and every other
	 * name takes the default path.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex("cxnSp");
	@Override
	protected void readContent(final XmlReader __xReader)
	{
		String qname = __xReader.getName();

		parseAttributes(__xReader);

		if (__xReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node; 1 = start element, 15 = end element
		boolean done = false;
		// Ends on the end element whose name matches the one captured above, or when the input
		// runs out.
		while ((done && !__xReader.isEof() || __xReader.read())
			&& (__xReader.getNodeType() != 15 || !Ref.equals(__xReader.getName(), qname)))
		{
			done = false;

			if (__xReader.getNodeType() == 1)
			{
				switch (ELEMENT_NAMES.indexOf(__xReader.getName()))
				{
					case 0:
						// The children list follows document order, since each match is appended
						// as it is met.
						ConnectorShape2 p_ConnectorElementData = new ConnectorShape2(__xReader);
						this.children.addItem(new NamedElement("cxnSp", p_ConnectorElementData));
						break;
					default:
						__xReader.skip();
						done = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(final XmlReader reader)
	{
	}

	public ConnectorShapeElement(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public ConnectorShapeElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// readContent and addShape both append to this list, so it has to exist before either of
		// them runs.
		this.children = new List<NamedElement>();
	}

	@Override
	protected void initDelegates()
	{
		this.childFactory = new NamedElement.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorShapeElementData.AddShapeInternal(System.String)";
			}

			@Override
			public NamedElement create(String name)
			{
				return ConnectorShapeElement.this.addShape(name);
			}
		};
		this.extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorShapeElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return ConnectorShapeElement.this.addExtLst();
			}
		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ConnectorShapeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				ConnectorShapeElement.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		this.nonVisualProps = new NonVisualGroupParser();
		this.shapeProperties = new GroupShapePropertiesParser();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
	}

	@Override
	public ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}
	/**
	 * Allows one extension list; a second call throws rather than replacing it.
	 */
	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		this.extLst = new ExtensionList();
		return this.extLst;
	}
	private void setExtLst(ExtensionListBase value)
	{
		this.extLst = (ExtensionList)value;
	}

	@Override
	public NamedElement.ElementFactory getChildFactory()
	{
		return childFactory;
	}
	/**
	 * Looks the tag up in the one-name table. For cxnSp it appends an empty ConnectorShape2
	 * wrapped with that tag and returns the wrapper. For any other tag, for example sp, it throws
	 * with the message Wrong element: sp.
	 */
	private NamedElement addShape(String tagName)
	{
		switch (ELEMENT_NAMES.indexOf(tagName))
		{
			case 0:
			{
				NamedElement element = new NamedElement("cxnSp", new ConnectorShape2());
				this.children.addItem(element);
				return element;
			}
		}

		throw new Exception(Ref.concat("Wrong element: ", tagName));
	}

	@Override
	public GroupElementBase getNonVisualProps()
	{
		return nonVisualProps;
	}

	@Override
	public GroupShapePropertiesParser getShapeProps()
	{
		return shapeProperties;
	}

	@Override
	public NamedElement[] getChildren()
	{
		// Returns the current children as an array in insertion order; an empty list gives an
		// empty array.
		return children.toArray(new NamedElement[0]);
	}

	@Override
	public ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
