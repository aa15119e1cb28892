/*
 * Models a group of shapes as a non-visual properties block, a group properties block and an
 * ordered list of child shapes, each kept as a NamedElement2 that pairs the element name with its
 * parsed object. readXml fills these from an XmlReader by dispatching on the child's local name
 * through childNameTable, appending shape children in document order and skipping unknown ones.
 * writeXml replays them: the two property blocks first, then each child in list order, cast back
 * by the same name index. The child factory lets callers build a group in code by appending empty
 * children of a named kind.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

@SuppressWarnings("unchecked")
public class GroupShape extends XmlShapeBase
{
	private NonVisualGroupProps groupNvProps;
	private GroupShapePropertiesParser groupProps;
	private List<NamedElement2> children;

	/**
	 * Handed out by getChildFactory; each createElement call goes to createChild, so every element
	 * it makes is also appended to children.
	 */
	private NamedElement2.ElementFactory childFactory;

	/**
	 * Indices 0 and 1 are the property blocks and 2 to 7 the shape kinds; readXml, writeXml and
	 * createChild all switch on these positions, so reordering the names breaks all three.
	 */
	private static final NameIndex childNameTable = new NameIndex("nvGrpSpPr", 
				"grpSpPr", "sp", "AlternateContent", "grpSp", "graphicFrame", "cxnSp", "pic");

	@Override
	protected void readXml(XmlReader reader)
	{
		String name = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		// read is true only right after skip(), which already moves the reader past the unknown
		// element; the loop then tests that node instead of calling read() and missing it.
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
						// A repeated nvGrpSpPr or grpSpPr replaces the earlier one, whereas the
						// shape children below accumulate.
						groupNvProps = new NonVisualGroupProps(reader);
						break;
					case 1 :
						groupProps = new GroupShapePropertiesParser(reader);
						break;
					case 2 :
						{
							SpShape sp = new SpShape(reader);
							children.addItem(new NamedElement2("sp", sp));
						}
						break;
					case 3 :
						{
							AlternateContent2 alternateContent = new AlternateContent2(reader);
							children.addItem(new NamedElement2("AlternateContent", alternateContent));
						}
						break;
					case 4 :
						{
							// Nested groups recurse through this same readXml.
							GroupShape group = new GroupShape(reader);
							children.addItem(new NamedElement2("grpSp", group));
						}
						break;
					case 5 :
						{
							GraphicFrameShape graphicFrame = new GraphicFrameShape(reader);
							children.addItem(new NamedElement2("graphicFrame", graphicFrame));
						}
						break;
					case 6 :
						{
							ConnectorShape connector = new ConnectorShape(reader);
							children.addItem(new NamedElement2("cxnSp", connector));
						}
						break;
					case 7 :
						{
							PictureShape picture = new PictureShape(reader);
							children.addItem(new NamedElement2("pic", picture));
						}
						break;
					default:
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

	public GroupShape(XmlReader reader)
	{
		readFrom(reader);
	}

	public GroupShape()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Both readXml and createChild append to this list, so it has to exist before either runs.
		children = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		childFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_GroupShapeElementData.AddShapeInternal(System.String)"; }
			@Override
			public NamedElement2 createElement(String s) { return createChild(s); }
		};
	}

	@Override
	protected void createChildren()
	{
		groupNvProps = new NonVisualGroupProps();
		groupProps = new GroupShapePropertiesParser();

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		groupNvProps.writeXml("cdr", writer, "nvGrpSpPr");
		groupProps.writeXml("cdr", writer, "grpSpPr");

		// Children are written after nvGrpSpPr and grpSpPr wherever they appeared in the input;
		// names outside 2 to 7 match no case and are not written.
		Iterator iter = children.iterator();
		try
		{
			while (iter.hasNext())
			{
				NamedElement2 child = (NamedElement2)iter.next();
				switch (childNameTable.getIndex(child.getName()))
				{
					case 2:
						((SpShape)child.getElement()).writeXml("cdr", writer, child.getName());
						break;
					// AlternateContent is the only child written with the mc prefix.
					case 3:
						((AlternateContent2)child.getElement()).writeXml("mc", writer, child.getName());
						break;
					case 4:
						((GroupShape)child.getElement()).writeXml("cdr", writer, child.getName());
						break;
					case 5:
						((GraphicFrameShape)child.getElement()).writeXml("cdr", writer, child.getName());
						break;
					case 6:
						((ConnectorShape)child.getElement()).writeXml("cdr", writer, child.getName());
						break;
					case 7:
						((PictureShape)child.getElement()).writeXml("cdr", writer, child.getName());
						break;
				}
			}
		} finally {
			// Disposes the iterator only if it implements IDisposable, and does so even when a
			// child's writeXml throws.
			if (TypeChecks.isInstance(iter, IDisposable.class))
				((IDisposable)iter).dispose();
		}
	
		writer.endElement();
	}

	@Override
	public NamedElement2.ElementFactory getChildFactory() { return childFactory; }

	/**
	 * Builds an empty child for the given element name and appends it to children; for example
	 * "pic" gives a new PictureShape stored as "pic". "nvGrpSpPr", "grpSpPr" or any unknown name
	 * throws.
	 */
	private NamedElement2 createChild(String name)
	{
		NamedElement2 child;
		switch (childNameTable.getIndex(name))
		{
			case 2:
				child = new NamedElement2("sp", new SpShape());
				break;
			case 3:
				child = new NamedElement2("AlternateContent", new AlternateContent2());
				break;
			case 4:
				child = new NamedElement2("grpSp", new GroupShape());
				break;
			case 5:
				child = new NamedElement2("graphicFrame", new GraphicFrameShape());
				break;
			case 6:
				child = new NamedElement2("cxnSp", new ConnectorShape());
				break;
			case 7:
				child = new NamedElement2("pic", new PictureShape());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		children.addItem(child);
		return child;
	}

	@Override
	public GroupElementBase getNonVisualProps() { return groupNvProps; }
	@Override
	public GroupShapePropertiesParser getGroupProps() { return groupProps; }
	@Override
	public NamedElement2[] getChildren() { return (NamedElement2[])children.toArray(new NamedElement2[0]); }
}
