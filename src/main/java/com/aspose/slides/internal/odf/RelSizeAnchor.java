/*
 * Models an anchor that places one shape between two points, from and to, each an AnchorPoint.
 * readXml fills the points and a single shape slot from child elements, keeping the shape as a
 * NamedElement2 of its element name and parsed object. writeXml writes from, to and then the
 * shape, if any, under the cdr prefix. A shape can also be created in code through the factory
 * from getShapeFactory, which allows it only once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelSizeAnchor extends BaseElement
{
	private AnchorPoint from;
	private AnchorPoint to;
	/**
	 * Holds at most one shape; when reading, each shape element overwrites it, so with two sp
	 * children only the last is kept.
	 */
	private NamedElement2 shape;

	private NamedElement2.ElementFactory shapeFactory;

	/**
	 * Unlike the group table this one has no AlternateContent, so shape indices run 2 to 6;
	 * readXml, writeXml and createShape all depend on these positions.
	 */
	private static final NameIndex childNameTable = new NameIndex("from", "to", "sp", "grpSp", 
				"graphicFrame", "cxnSp", "pic");

	@Override
	protected void readXml(XmlReader reader)
	{
		String name = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		boolean read = false;
		// node type 1 is a start element, 15 an end element
		while ((read && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{
			read = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNameTable.getIndex(reader.getLocalName()))
				{
					case 0 :
						from = new AnchorPoint(reader);
						break;
					case 1 :
						to = new AnchorPoint(reader);
						break;
					case 2 :
						shape = new NamedElement2("sp", new SpShape(reader));
						break;
					case 3 :
						shape = new NamedElement2("grpSp", new GroupShape(reader));
						break;
					case 4 :
						shape = new NamedElement2("graphicFrame", new GraphicFrameShape(reader));
						break;
					case 5 :
						shape = new NamedElement2("cxnSp", new ConnectorShape(reader));
						break;
					case 6 :
						shape = new NamedElement2("pic", new PictureShape(reader));
						break;
					default:
						// skip() already advances the reader, so read is set to reuse that node on
						// the next loop test.
						reader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public RelSizeAnchor(XmlReader reader)
	{
		readFrom(reader);
	}

	public RelSizeAnchor()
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
		shapeFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_RelSizeAnchorElementData.AddShapeInternal(System.String)"; }
			@Override
			public NamedElement2 createElement(String s) { return createShape(s); }
		};
	}

	@Override
	protected void createChildren()
	{
		// Both points start as fresh AnchorPoints, which writeXml writes without a null check.
		from = new AnchorPoint();
		to = new AnchorPoint();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		from.writeXml("cdr", writer, "from");
		to.writeXml("cdr", writer, "to");
		// A missing shape writes only from and to; a name outside indices 2 to 6 matches no case
		// and is dropped.
		if (shape != null)
			switch (childNameTable.getIndex(shape.getName()))
			{
				case 2:
					((SpShape)shape.getElement()).writeXml("cdr", writer, shape.getName());
					break;
				case 3:
					((GroupShape)shape.getElement()).writeXml("cdr", writer, shape.getName());
					break;
				case 4:
					((GraphicFrameShape)shape.getElement()).writeXml("cdr", writer, shape.getName());
					break;
				case 5:
					((ConnectorShape)shape.getElement()).writeXml("cdr", writer, shape.getName());
					break;
				case 6:
					((PictureShape)shape.getElement()).writeXml("cdr", writer, shape.getName());
					break;
			}

		writer.endElement();
	}

	public final NamedElement2.ElementFactory getShapeFactory() { return shapeFactory; }

	/**
	 * Creates an empty shape of the named kind; for example "grpSp" gives a new GroupShape stored
	 * as "grpSp". It throws if a shape already exists or if the name is from, to or unknown.
	 */
	private NamedElement2 createShape(String name)
	{
		if (shape != null)
			throw new com.aspose.slides.exceptions.Exception("Shape already is initialized.");

		switch (childNameTable.getIndex(name))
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
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		return shape;
	}

	public final AnchorPoint getFrom() { return from; }
	public final AnchorPoint getTo() { return to; }
	public final NamedElement2 getShape() { return shape; }
}
