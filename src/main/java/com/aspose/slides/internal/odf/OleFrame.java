/*
 * Models a group-like frame that keeps non-visual properties, a transform, a list of named shapes
 * and an optional extension list, all exposed through the TriangleEdge overrides. Reading ignores
 * attributes, turns each child named "E2oFrame" into a GraphicFrame stored under the name
 * "graphicFrame", and skips any other child. The shape creator delegate adds shapes by name
 * through addShape, which accepts only "sp" and stores a ConnectorShape2 under "cxnSp". The
 * extension list can be created once through its factory and replaced through its setter. writeXml
 * has an empty body, so it writes nothing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OleFrame extends TriangleEdge
{
	/**
	 * Assigned only in createChildren and returned by getNvPr; readContent does not touch it.
	 */
	private NonVisualGroupParser nvProps;
	private GroupShapePropertiesParser transform;
	/**
	 * Created in setDefaults. Both readContent and addShape append here, and each entry pairs an
	 * element name with its object.
	 */
	private List<NamedElement2> shapes;
	private ExtensionList extLst;
	private NamedElement2.ElementFactory shapeCreator;
	private ExtensionListBase.ExtLstFactory extLstCreator;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Index 0 is the child name matched in readContent; index 1 is the only name addShape accepts.
	 */
	private static final NameIndex childTokens = new NameIndex("E2oFrame", "sp");

	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean isCurrentDeserialized = false;
		while ((isCurrentDeserialized && !reader.isEOF()) || reader.read())
		{
			// node type 15 is the closing tag of this element, 1 a child element
			if (reader.getNodeType() != 15 || !StringUtils.equals(reader.getLocalName(), rootName))
			{
				isCurrentDeserialized = false;
				if (reader.getNodeType() == 1)
				{
					switch (childTokens.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							GraphicFrame graphic = new GraphicFrame(reader);
							// The stored name "graphicFrame" differs from the child name that was
							// matched.
							shapes.addItem(new NamedElement2("graphicFrame", graphic));
							break;
						}
						default:
							reader.skip();
							isCurrentDeserialized = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public OleFrame(XmlReader reader)
	{
		readFrom(reader);
	}

	public OleFrame()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		shapes = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		shapeCreator = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_E2oFrameElementData.AddShapeInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return addShape(name);
			}
		};
		extLstCreator = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_E2oFrameElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_E2oFrameElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		nvProps = new NonVisualGroupParser();
		transform = new GroupShapePropertiesParser();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
	{
	}

	@Override
	public ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		// Exposes the setter, which replaces the extension list without the one-only check in
		// createExtLst.
		return extLstSetter;
	}

	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
		{
			// Thrown when an extension list already exists, so this factory path yields at most
			// one.
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		extLst = new ExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extension)
	{
		// The cast throws ClassCastException if the argument is not an ExtensionList.
		extLst = (ExtensionList)extension;
	}

	@Override
	public NamedElement2.ElementFactory getShapeCreator()
	{
		return shapeCreator;
	}

	private NamedElement2 addShape(String name)
	{
		// addShape("sp") finds index 1 and appends an entry named "cxnSp". addShape("E2oFrame")
		// finds index 0 and, like any unknown name, throws "Wrong element: E2oFrame".
		switch (childTokens.indexOf(name))
		{
			case 1:
			{
				NamedElement2 element = new NamedElement2("cxnSp",
					new ConnectorShape2());
				shapes.addItem(element);
				return element;
			}
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtils.concat("Wrong element: ", name));
		}
	}

	@Override
	public GroupElementBase getNvPr()
	{
		return nvProps;
	}

	@Override
	public GroupShapePropertiesParser getTransform()
	{
		return transform;
	}

	@Override
	public NamedElement2[] getShapes()
	{
		// Returns the named shapes as an array, in the order they were added.
		return shapes.toArray(new NamedElement2[0]);
	}

	@Override
	public ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
