/*
 * Models a drawing anchor made of a start point, an extent and at most one shape, read from XML
 * and written back. readContent walks the child elements and builds the start point, the extent
 * and the shape from the reader. writeXml emits them in that same order under the cdr prefix. The
 * shape is kept as a name paired with its object. That name's position in childElementNames picks
 * the concrete shape class, both when writing and when a caller adds an empty shape through the
 * addShape factory.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.serialization.XmlElementWriter;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

// struct CT_AbsSizeAnchor 
public class AbsSizeAnchor extends ElementBase 
{
	/**
	 * Start point and extent: createChildren supplies empty instances, and writeXml dereferences
	 * both without a null check.
	 */
	private AnchorPoint fromAnchor;
	private ShapeExtent extent;
	/**
	 * Holds one of five shape kinds; the stored name ("sp", "grpSp", "graphicFrame", "cxnSp" or
	 * "pic") decides which cast writeXml uses.
	 */
	private NamedElement2 shape;
	
	/**
	 * Factory for adding a shape by element name; its create call forwards to addShape.
	 */
	private NamedElement2.ElementFactory addShapeDelegate;

	@Override
	protected void readContent(XmlReader reader) 
	{
		// Name of the element being read, so the loop stops only at this element's own end tag and
		// not at a nested child's end tag.
		String end = reader.getName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean _isInsideLoop = false;
		// node type 15 is an end element
		while ((_isInsideLoop || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getName(), end)))
		{
			_isInsideLoop = false;

			// node type 1 is an element
			if (reader.getNodeType() == 1)
			{
				switch (childElementNames.indexOf(reader.getName()))
				{
					// cdr:from
					case 0:
					fromAnchor = new AnchorPoint(reader);
					
					break;
					
					// cdr:ext
					case 1:
					extent = new ShapeExtent(reader);
					
					break;
					
					// cdr:sp
					case 2:
					// Each shape case replaces any shape read earlier, so when several shape
					// children appear only the last one is kept.
					shape = new NamedElement2("sp", new SpShape(reader));
					
					break;
					
					// cdr:grpSp
					case 3:
					shape = new NamedElement2("grpSp", new GroupShape(reader));
					
					break;
					
					// cdr:graphicFrame
					case 4:
					shape = new NamedElement2("graphicFrame", new GraphicFrameShape(reader));
					
					break;
					
					// cdr:cxnSp
					case 5:
					shape = new NamedElement2("cxnSp", new ConnectorShape(reader));
					
					break;
					
					// cdr:pic
					case 6:
					shape = new NamedElement2("pic", new PictureShape(reader));
					
					break;

					default:
					// skip moves past the unknown element's whole subtree onto the next node, so
					// the flag stops the next loop test from calling read again and losing that
					// node.
					reader.skip();
					_isInsideLoop = true;
					break;
				}
			}
		}
	}

	/**
	 * Order matters: indexes 0 and 1 are the anchor parts and 2 to 6 are the shape kinds, and the
	 * switches in readContent, writeXml and addShape all depend on these positions.
	 */
	private static final NameIndex childElementNames = new NameIndex
		( 
			"from", 
			"ext", 
			"sp", 
			"grpSp", 
			"graphicFrame", 
			"cxnSp", 
			"pic" 			
		);

	private void readAttributes(XmlReader reader) 
	{
	}

	public AbsSizeAnchor(XmlReader reader)
	{
		readFrom(reader);
	}

	public AbsSizeAnchor()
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
		addShapeDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_AbsSizeAnchorElementData.AddShapeInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return addShape(name);
			}			
		};
	}

	@Override
	protected void createChildren()
	{
		fromAnchor = new AnchorPoint();
		extent = new ShapeExtent();
	}

	@Override 
	public void writeXml(String prefix, XmlElementWriter xmlResolver, String localName) 
	{
		xmlResolver.addRelationship(prefix, localName, null);

		fromAnchor.writeXml("cdr", xmlResolver, "from");
		extent.writeXml("cdr", xmlResolver, "ext");
		
		if (shape != null)
		{
			// Only indexes 2 to 6 have a case, so a shape stored under any other name writes
			// nothing here.
			switch (childElementNames.indexOf(shape.getName()))
			{
				case 2:
					((SpShape)shape.getElement()).writeXml("cdr", xmlResolver, shape.getName());
					break;
					
				case 3:
					((GroupShape)shape.getElement()).writeXml("cdr", xmlResolver, shape.getName());
					break;
					
				case 4:
					((GraphicFrameShape)shape.getElement()).writeXml("cdr", xmlResolver, shape.getName());
					break;
					
				case 5:
					((ConnectorShape)shape.getElement()).writeXml("cdr", xmlResolver, shape.getName());
					break;
					
				case 6:
					((PictureShape)shape.getElement()).writeXml("cdr", xmlResolver, shape.getName());
					break;
			}
		}
	
		xmlResolver.endElement();
	}

	private NamedElement2 addShape(String name) 
	{
		// Only one shape may be added, and a second call throws even for the same name.
		if (shape != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Shape already is initialized.");
		}
		
		// For example, addShape("cxnSp") finds index 5 and stores an empty ConnectorShape, while
		// "from", "ext" or an unknown name reaches the default branch and throws.
		switch (childElementNames.indexOf(name))
		{
			case 2:
				shape = new NamedElement2("sp", new SpShape());
				break;
				
			case 3:
				shape = new NamedElement2("grpSp", new GroupShape());
				break;
				
			case 4:
				shape = new NamedElement2("graphicFrame", new GraphicFrameShape());
				break;
				
			case 5:
				shape = new NamedElement2("cxnSp", new ConnectorShape());
				break;
				
			case 6:
				shape = new NamedElement2("pic", new PictureShape());
				break;
			
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concatenate("Wrong element: ", name));
		}
	
		return shape;
	}

	public final NamedElement2 getShape()
	{
		return shape;
	}
}
